/*
 * Forwards a row click to the listener with the holder's current adapter position, which can be
 * NO_POSITION (-1).
 */
package com.tortabex.livewallpaper.screensaver.ui.base

import android.view.View

class ViewHolderClickListener(private val holder: BaseViewHolder<*>, private val listener: ((Int) -> Unit)?) : View.OnClickListener {
    override fun onClick(v: View) {
        listener?.invoke(holder.adapterPosition)
    }
}
