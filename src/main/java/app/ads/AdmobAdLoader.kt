/*
 * Builds and loads ads through the classes imported from c.d.b.b.a. load creates a banner view and
 * hands it, together with the weak container, to AdmobBannerListener, which attaches the banner
 * once it has loaded. createInterstitial builds an interstitial, sets an AdmobInterstitialListener
 * on it and starts its request. initialize passes the app id string resource to DY.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import c.d.b.b.a.d_2
import c.d.b.b.a.e_2
import c.d.b.b.a.f_2
import c.d.b.b.a.i_2
import c.d.b.b.g.a.DY
import com.tortabex.livewallpaper.screensaver.R
import java.lang.ref.WeakReference

class AdmobAdLoader : AdLoader<i_2> {
    override fun load(viewGroup: WeakReference<ViewGroup>, onLoaded: (() -> Unit)?, onFailed: (() -> Unit)?) {
        // If the container has already been collected, nothing is built and neither callback runs.
        if (viewGroup.get() == null) return
        val context = viewGroup.get()!!.context
        val adView = f_2(context)
        adView.setAdSize(e_2.a)
        adView.setAdUnitId(context.resources.getString(R.string.admob_banner_id))
        val adRequest = d_2.a_2().a()
        // The listener keeps both the view and the weak container, so the banner can be attached
        // later, outside this call.
        adView.setAdListener(AdmobBannerListener(viewGroup, adView, onLoaded, onFailed))
        adView.a(adRequest)
    }

    /**
     * context.get() must still be non-null here, because the !! on the next line throws if the
     * activity has been collected.
     */
    fun createInterstitial(context: WeakReference<Activity>, onLoaded: (() -> Unit)?, onFailed: (() -> Unit)?): i_2 {
        val interstitialAd = i_2(context.get())
        interstitialAd.a(context.get()!!.resources.getString(R.string.admob_instertitial_id))
        interstitialAd.a(AdmobInterstitialListener(onLoaded, onFailed))
        val adRequest = d_2.a_2().a()
        interstitialAd.a.a(adRequest.a)
        return interstitialAd
    }

    companion object {
        fun initialize(context: Context) {
            val adAppId = context.resources.getString(R.string.admob_app_id)

            DY.a().a(context, adAppId, null, null)
        }
    }
}
