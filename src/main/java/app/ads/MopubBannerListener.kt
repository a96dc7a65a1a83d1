/*
 * Receives MoPub banner events. A loaded banner replaces the container's contents, and a failure
 * runs onFailed and logs the error code. Click, collapse and expand events do nothing.
 */
package app.ads

import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView
import java.lang.ref.WeakReference

class MopubBannerListener(private val viewGroup: WeakReference<ViewGroup>, private val onLoaded: (() -> Unit)?, private val onFailed: (() -> Unit)?) : MoPubView.BannerAdListener {
    override fun onBannerLoaded(banner: MoPubView?) {
        // If the container has been collected, the banner is not shown and onLoaded is skipped.
        viewGroup.get()?.let { viewGroup ->
            viewGroup.removeAllViews()
            viewGroup.addView(banner)
            onLoaded?.invoke()
        }
    }

    override fun onBannerFailed(banner: MoPubView?, errorCode: MoPubErrorCode?) {
        onFailed?.invoke()
        // A null errorCode is logged as the text null.
        LogUtils.w("Cannot load banner Mopub: ${errorCode.toString()}")
    }

    override fun onBannerClicked(banner: MoPubView?) {
    }

    override fun onBannerCollapsed(banner: MoPubView?) {
    }

    override fun onBannerExpanded(banner: MoPubView?) {
    }

}
