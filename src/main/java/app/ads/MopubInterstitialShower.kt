/*
 * Shows a ready MoPub interstitial under the same AdsManager.lastShowTime throttle as the AdMob
 * shower.
 */
package app.ads

import app.ads.interstitial.AdsManager
import com.mopub.mobileads.MoPubInterstitial

class MopubInterstitialShower(private val interstitial: MoPubInterstitial) : AdShower() {
    override fun show(onClosed: (() -> Unit)?, onClicked: (() -> Unit)?) {
        // Only when ready and at most once every ten minutes
        if (interstitial.isReady && System.currentTimeMillis() - AdsManager.lastShowTime > 600000L) {
            // Replacing the listener sends clicks and dismissal to this call's callbacks, and the
            // loader's callbacks no longer receive load events.
            interstitial.interstitialAdListener = MopubInterstitialCallbacks(onClicked, onClosed)
            interstitial.show()
            // The timestamp is set after show, so any further call within the window is refused.
            AdsManager.lastShowTime = System.currentTimeMillis()
        }
    }
}
