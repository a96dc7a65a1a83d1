/*
 * Shows a loaded interstitial, throttled by AdsManager.lastShowTime, which it shares with the
 * MoPub shower.
 */
package app.ads

import app.ads.interstitial.AdsManager
import c.d.b.b.a.i_2

class AdmobInterstitialShower(private val interstitialAd: i_2) : AdShower() {
    /**
     * For example, if lastShowTime is 1,000,000, a show is allowed only once the clock passes
     * 1,600,000; before that the call does nothing and no callback runs.
     */
    override fun show(onClosed: (() -> Unit)?, onClicked: (() -> Unit)?) {
        // Only when loaded and at most once every ten minutes
        if (interstitialAd.a.b() && System.currentTimeMillis() - AdsManager.lastShowTime > 600000L) {
            // Callbacks are set for each show, just before it starts.
            interstitialAd.a(AdmobFullScreenCallbacks(onClosed, onClicked))
            interstitialAd.a.c()
            AdsManager.lastShowTime = System.currentTimeMillis()
        }
    }
}
