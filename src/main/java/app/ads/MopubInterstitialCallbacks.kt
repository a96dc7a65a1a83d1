/*
 * Show-time listener installed by MopubInterstitialShower. It passes on clicks and dismissal,
 * while load, failure and shown events do nothing.
 */
package app.ads

import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial

/**
 * The click callback comes first and the dismiss callback second, so swapping the arguments at the
 * call site swaps which callback fires.
 */
class MopubInterstitialCallbacks(private val onClicked: (() -> Unit)?, private val onDismissed: (() -> Unit)?) : MoPubInterstitial.InterstitialAdListener {
    override fun onInterstitialDismissed(interstitial: MoPubInterstitial?) {
        onDismissed?.invoke()
    }

    override fun onInterstitialShown(interstitial: MoPubInterstitial?) {
    }

    override fun onInterstitialClicked(interstitial: MoPubInterstitial?) {
        onClicked?.invoke()
    }

    override fun onInterstitialLoaded(interstitial: MoPubInterstitial?) {
    }

    override fun onInterstitialFailed(interstitial: MoPubInterstitial?, errorCode: MoPubErrorCode?) {
    }
}
