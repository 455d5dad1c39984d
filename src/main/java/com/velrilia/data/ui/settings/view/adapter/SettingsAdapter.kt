/*
 * Shows the menu labels in a RecyclerView and merges every row's clicks into one MenuItemOption
 * stream. When a row view is created, its own click stream is forwarded into the adapter's
 * subject, and callers subscribe to itemClick.
 */
package com.velrilia.data.ui.settings.view.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.ui.dashboard.viewmodel.MenuItemOption
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SettingsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val itemClickSubject = PublishSubject.create<MenuItemOption>()
    /**
     * hide() exposes the subject only as an Observable, so subscribers cannot emit into it.
     */
    var itemClick: Observable<MenuItemOption> = itemClickSubject.hide()

    private var menuItemOption: MutableList<MenuItemOption> = mutableListOf()

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        // Inside apply, itemClick and compositeDisposable resolve to the new row view's members,
        // so the row view holds the forwarding subscription.
        val itemView = SettingsItemView(parent.context).apply {
            // Forward clicks from the item view to this adapter's subject
            itemClick
                .subscribe {
                    itemClickSubject.onNext(it)
                }
                .autoDispose(compositeDisposable = compositeDisposable)
        }
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return menuItemOption.size
    }

    /**
     * Every position gets its own view type, so a row view is never reused for another position.
     * For example, row 2 is always built with viewType 2.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun getMenuList(listOfMenus: MutableList<MenuItemOption>) {
        menuItemOption = listOfMenus
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as SettingsItemView).bind(menuItemOption[position], position)
    }

}
