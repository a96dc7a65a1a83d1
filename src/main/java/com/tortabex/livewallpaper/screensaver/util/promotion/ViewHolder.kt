package com.tortabex.livewallpaper.screensaver.util.promotion

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import c.c.a.i_2

class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun loadImage(url: String) {
        // Only ImageView items load the URL; any other view type skips it.
        val imageView = itemView as? ImageView
        if (imageView != null) {
            i_2.c(imageView.context).a(url)
                .a(imageView)
        }
    }
}
