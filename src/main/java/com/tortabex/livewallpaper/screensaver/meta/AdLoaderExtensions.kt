package com.tortabex.livewallpaper.screensaver.meta

import android.view.ViewGroup
import app.ads.AdLoader
import java.lang.ref.WeakReference

/**
 * Loads a banner into the container; adLoadAction runs when the load fails.
 */
fun AdLoader<*>.addBanner(viewGroup: WeakReference<ViewGroup>, onLoaded: (() -> Unit)? = null, adLoadAction: (() -> Unit)? = null) {
    load(viewGroup, onLoaded, adLoadAction)
}
