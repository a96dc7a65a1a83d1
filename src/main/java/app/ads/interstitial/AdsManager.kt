/*
 * Initializes both ad SDKs and builds interstitials that try Admob first and fall back to MoPub if
 * Admob fails to load. prepareInterstitial returns its InterstitialHolder at once. The load
 * callbacks later read the holder's interstitial, and the failure callback replaces it, so callers
 * should read the holder's current value rather than keep an earlier one.
 */
package app.ads.interstitial

import android.app.Activity
import android.content.Context
import app.ads.AdmobAdLoader
import app.ads.AdmobInterstitialShower
import app.ads.MopubAdLoader
import app.ads.MopubInterstitialShower
import com.blankj.utilcode.util.LogUtils
import java.lang.ref.WeakReference

object AdsManager {
    /**
     * Reset to 0 by every loadAds call.
     */
    var lastShowTime = 0L

    fun loadAds(context: Context, onInit: (() -> Unit)? = null) {
        // onInit runs only once MoPub initialization finishes; Admob initialization is not
        // awaited.
        MopubAdLoader.initialize(context, onFinished = {
            onInit?.invoke()
        })
        AdmobAdLoader.initialize(context)
        lastShowTime = 0L
    }

    fun prepareInterstitial(activity: Activity, showOnLoadCompleted: Boolean = true): InterstitialHolder {
        val reference = WeakReference(activity)

        val adsInterstitial = InterstitialHolder()
        val adLoader = AdmobAdLoader()
        val admobAd = adLoader.createInterstitial(reference, {
            if (showOnLoadCompleted) {
                adsInterstitial.interstitial?.show()
            }
        }, {
            // Admob failed to load: fall back to a MoPub interstitial
            val mopubAd = MopubAdLoader().createInterstitial(reference, {
                LogUtils.i("Mopub fullscreen ads loaded successfully!")

                if (showOnLoadCompleted) {
                    adsInterstitial.interstitial?.show()
                }
            }, null)
            val mopubAdShower = MopubInterstitialShower(mopubAd)
            adsInterstitial.interstitial = mopubAdShower
        })

        // Set once the Admob loader returns, so a later load callback finds this shower to show.
        adsInterstitial.interstitial = AdmobInterstitialShower(admobAd)
        return adsInterstitial
    }
}
