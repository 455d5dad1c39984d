/*
 * Feeds a fixed list of menu options into RecyclerView rows, one MenuItemView per row, and merges
 * every row's clicks into one stream. At creation each view's itemClick is relayed into this
 * adapter's subject. onBindViewHolder then gives the view its option, so observers of itemClick
 * learn which option was tapped.
 */
package com.velrilia.data.ui.dashboard.view.menu

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.ui.dashboard.viewmodel.MenuItemOption
import io.reactivex.subjects.PublishSubject

class MenuItemAdapter(private val menuItemOption: List<MenuItemOption>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Need to use PublishSubject here to emit an event once item is clicked
    private val itemClickSubject: PublishSubject<MenuItemOption> = PublishSubject.create()
    /**
     * hide() lets callers observe clicks without being able to push events into the subject.
     */
    var itemClick = itemClickSubject.hide()

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        // View creation (inflation)
        val itemView = MenuItemView(parent.context).apply {
            // The relay subscription is held in the view's own compositeDisposable. Rebinding
            // clears only the view's bindDisposable, so this relay stays active.
            this.itemClick.subscribe { itemClickSubject.onNext(it) }.autoDispose(compositeDisposable)
        }
        return ViewHolder(itemView)
    }

    /**
     * Using the position as view type gives every row its own type, so a view built for row 0 is
     * never reused for row 3.
     */
    override fun getItemViewType(position: Int) = position

    override fun getItemCount() = menuItemOption.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Pass the item to the view
        (holder.itemView as MenuItemView).bind(menuItemOption[position], position)
    }

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
