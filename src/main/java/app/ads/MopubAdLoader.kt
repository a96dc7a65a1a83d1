/*
 * Loads MoPub banner and interstitial ads. load builds a MoPubView whose MopubBannerListener
 * attaches it to the weakly held container. createInterstitial builds a MoPubInterstitial with a
 * MopubInterstitialListener and starts loading it. initialize starts the SDK and reports
 * completion through MopubInitListener. MopubInterstitialShower later replaces the interstitial's
 * listener when the ad is shown.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.tortabex.livewallpaper.screensaver.R
import com.mopub.common.MediationSettings
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.mobileads.MoPubInterstitial
import com.mopub.mobileads.MoPubView
import java.lang.ref.WeakReference

class MopubAdLoader : AdLoader<MoPubInterstitial> {
    override fun load(viewGroup: WeakReference<ViewGroup>, onLoaded: (() -> Unit)?, onFailed: (() -> Unit)?) {
        // When the container has already been collected, nothing happens and no callback runs.
        if (viewGroup.get() == null) return
        val context = viewGroup.get()!!.context
        val bannerAd = MoPubView(context, null)
        bannerAd.setAdUnitId(context.getString(R.string.mopub_banner_id))
        bannerAd.bannerAdListener = MopubBannerListener(viewGroup, onLoaded, onFailed)
        bannerAd.loadAd()
    }

    fun createInterstitial(activityWeakReference: WeakReference<Activity>, onLoaded: (() -> Unit)?, onFailed: (() -> Unit)?): MoPubInterstitial {
        // The activity must still be alive, because each !! throws NullPointerException otherwise.
        val activity = activityWeakReference.get()!!

        return MoPubInterstitial(activity, activityWeakReference.get()!!.getString(R.string.mopub_fullscreen_id)).also {
            it.interstitialAdListener = MopubInterstitialListener(onLoaded, onFailed)
            // Loading starts before the method returns, so onLoaded or onFailed may arrive at any
            // time afterwards.
            it.load()
        }
    }

    companion object {
        fun initialize(context: Context, onFinished: (() -> Unit)?) {
            val adAppId = context.resources.getString(R.string.mopub_banner_id)
            // onFinished runs only after MopubInitListener is told that initialization has
            // finished.
            MoPub.initializeSdk(context, SdkConfiguration(adAppId, ArrayList(), arrayOf<MediationSettings>(), null, null), MopubInitListener(onFinished))
        }
    }
}
