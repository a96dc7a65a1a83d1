/*
 * Row holder for a RecyclerView whose item view is an ImageView, filled from a URL with Glide.
 */
package com.tortabex.livewallpaper.screensaver.util.promotion

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun loadImage(url: String) {
        // If the item view is not an ImageView, the call does nothing.
        val imageView = itemView as? ImageView
        if (imageView != null) {
            Glide.with(imageView.context).load(url)
                .into(imageView)
        }
    }
}
