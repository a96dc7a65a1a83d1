/*
 * ViewHolder base that exposes its item view's context. The two-argument constructor sends row
 * clicks to a position callback, and the one-argument constructor sets no click listener.
 */
package com.tortabex.livewallpaper.screensaver.ui.base

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T> : RecyclerView.ViewHolder {
    val context: Context = itemView.context

    constructor(itemView: View, listener: ((Int) -> Unit)?) : super(itemView) {
        itemView.setOnClickListener(ViewHolderClickListener(this, listener))
    }

    constructor(itemView: View) : super(itemView)

    abstract fun bind(item: T?)
}
