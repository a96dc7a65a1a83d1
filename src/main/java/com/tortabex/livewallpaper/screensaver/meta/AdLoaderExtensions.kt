package com.tortabex.livewallpaper.screensaver.meta

import android.view.ViewGroup
import app.ads.AdLoader
import java.lang.ref.WeakReference

/**
 * Loads a banner into the container; onFailed runs when the load fails.
 */
fun AdLoader<*>.addBanner(viewGroup: WeakReference<ViewGroup>, onLoaded: (() -> Unit)? = null, onFailed: (() -> Unit)? = null) {
    load(viewGroup, onLoaded, onFailed)
}
