/*
 * Shows a fixed list of RealTimeDataModel readings with one ParticleItemView per row. Clicks from
 * every row are merged into one adapter-level stream, which callers observe through itemClick.
 */
package com.velrilia.data.ui.myaccounts.view.particle

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrilia.data.api.auth.models.RealTimeDataModel
import com.velrilia.data.rxjava.autoDispose
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ParticleAdapter(private val listOfParticles: List<RealTimeDataModel>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Relays clicks from all rows. hide() exposes it only as an Observable, so code outside the
     * adapter cannot emit into it.
     */
    private val itemClickSubject: PublishSubject<RealTimeDataModel> = PublishSubject.create()
    var itemClick: Observable<RealTimeDataModel> = itemClickSubject.hide()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(
                ParticleItemView(parent.context).apply {
                    // Each newly created row's clicks are re-emitted here. The subscription is
                    // held in that row view's compositeDisposable.
                    itemClick.subscribe {
                        itemClickSubject.onNext(it)
                    }.autoDispose(compositeDisposable)
                }
        )

    override fun getItemCount(): Int = listOfParticles.size

    /**
     * Returning the position gives every row its own view type, so RecyclerView never hands a
     * holder made for one position to another.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ParticleItemView).bind(listOfParticles[position], position)
    }

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
