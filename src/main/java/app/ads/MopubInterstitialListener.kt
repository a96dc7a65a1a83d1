/*
 * Load-time listener set by MopubAdLoader.createInterstitial. It reports load success or failure
 * and ignores dismiss, shown and click events. MopubInterstitialShower replaces it before showing,
 * so from then on these load callbacks stop firing.
 */
package app.ads

import com.blankj.utilcode.util.LogUtils
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial

class MopubInterstitialListener(private val onLoaded: (() -> Unit)?, private val onFailed: (() -> Unit)?) : MoPubInterstitial.InterstitialAdListener {
    override fun onInterstitialDismissed(interstitial: MoPubInterstitial?) {
    }

    override fun onInterstitialShown(interstitial: MoPubInterstitial?) {
    }

    override fun onInterstitialClicked(interstitial: MoPubInterstitial?) {

    }

    override fun onInterstitialLoaded(interstitial: MoPubInterstitial?) {
        onLoaded?.invoke()
    }

    override fun onInterstitialFailed(interstitial: MoPubInterstitial?, errorCode: MoPubErrorCode?) {
        // onFailed runs before the warning is logged, and errorCode is left out of the message.
        onFailed?.invoke()
        LogUtils.w("Cannot load interstitialAd Mopub")
    }
}
