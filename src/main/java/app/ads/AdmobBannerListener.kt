/*
 * Attaches a loaded banner to its container and passes load results on to the caller's callbacks.
 */
package app.ads

import android.view.ViewGroup
import c.d.b.b.a.b_2
import c.d.b.b.a.f_2
import com.blankj.utilcode.util.LogUtils
import java.lang.ref.WeakReference

class AdmobBannerListener(private val viewGroup: WeakReference<ViewGroup>, private val adView: f_2, private val onLoaded: (() -> Unit)?, private val onFailed: (() -> Unit)?) : b_2() {
    // Called when the banner has loaded
    override fun d() {
        // If the container has been collected, the banner is dropped and onLoaded never runs.
        viewGroup.get()?.let { viewGroup ->
            viewGroup.removeAllViews()
            // Clearing the container first leaves this banner as its only child.
            viewGroup.addView(adView)
            onLoaded?.invoke()
        }
    }

    // Called when the banner failed to load
    override fun a(errorCode: Int) {
        // errorCode is not used, and onFailed runs before the warning is logged.
        onFailed?.invoke()
        LogUtils.w("Cannot load banner Admob")
    }
}
