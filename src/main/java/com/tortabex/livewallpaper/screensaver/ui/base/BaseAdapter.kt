/*
 * RecyclerView adapter base that holds one mutable list and one row layout. Subclasses only create
 * the view holders, and binding reads items through getItem.
 */
package com.tortabex.livewallpaper.screensaver.ui.base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T> constructor(val list: MutableList<T>, @LayoutRes val layoutId: Int) : RecyclerView.Adapter<BaseViewHolder<T>>() {
    abstract fun createViewHolder(view: View, viewType: Int): BaseViewHolder<T>
    /**
     * Returns null for any position outside the list, such as -1 (RecyclerView.NO_POSITION) or
     * list.size.
     */
    fun getItem(position: Int): T? {
        return if (position >= 0 && position < list.size) list[position] else null
    }

    open fun getItemLayoutId(position: Int): Int {
        return layoutId
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.bind(getItem(position))
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateViewHolder(parent: ViewGroup, @LayoutRes viewType: Int): BaseViewHolder<T> {
        // viewType is passed as the position argument. Without a getItemViewType override it is 0,
        // so the default layoutId is used.
        val itemView = LayoutInflater.from(parent.context).inflate(getItemLayoutId(viewType), parent, false)
        return createViewHolder(itemView, viewType)
    }



}
