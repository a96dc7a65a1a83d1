package app.ads

import c.d.b.b.a.b_2
import com.blankj.utilcode.util.LogUtils

/**
 * Passes on only whether loading worked; errorCode goes no further than this class.
 */
class AdmobInterstitialListener(private val onLoaded: (() -> Unit)?, private val onFailed: (() -> Unit)?) : b_2() {
    // Called when the interstitial failed to load
    override fun a(errorCode: Int) {
        onFailed?.invoke()
        LogUtils.w("Cannot load interstitialAd Admob")
    }

    // Called when the interstitial has loaded
    override fun d() {
        onLoaded?.invoke()
    }
}
