/*
 * Hosts the screen saver list fragment and a banner ad, and prepares an interstitial ad when
 * enough time has passed. Back presses go through a promotion dialog when remote config provides
 * one.
 */
package com.tortabex.livewallpaper.screensaver.ui.main

import android.os.Bundle
import android.widget.RelativeLayout
import com.tortabex.livewallpaper.screensaver.R
import com.tortabex.livewallpaper.screensaver.meta.addBanner
import app.images.ImagesScreenSaverFragment
import app.main.FinishActivityAction
import app.ads.AdmobAdLoader
import app.ads.interstitial.AdLoadAction
import app.ads.interstitial.AdsManager
import com.tortabex.livewallpaper.screensaver.util.promotion.RemoteConfigManager
import dagger.android.support.DaggerAppCompatActivity
import java.lang.ref.WeakReference

class MainActivity : DaggerAppCompatActivity() {

    override fun onBackPressed() {
        val promotionManager = RemoteConfigManager.INSTANCE.promotionManager
        // With no promotion manager, back closes the activity at once; otherwise the dialog gets a
        // finish action to run.
        if (promotionManager != null)
            promotionManager.showDialog(this, FinishActivityAction(this))
        else
            finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.toolBar))
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().run {
            add(
                R.id.fragment_container,ImagesScreenSaverFragment()
            )
            commit()
        }

        findViewById<RelativeLayout>(R.id.rvAdsContainer).let {
            // The banner loader gets the container through a weak reference, and the same
            // container is handed to the failure action.
            AdmobAdLoader().addBanner(WeakReference(it), onFailed = AdLoadAction(it))
        }
        // Prepare the interstitial when the last one was shown more than ten minutes ago
        if (System.currentTimeMillis() - AdsManager.lastShowTime > 10 * 60 * 1000)
            // The threshold 10 * 60 * 1000 is 600000 ms: a last show 400000 ms ago skips this
            // call, and one 700000 ms ago prepares an ad.
            AdsManager.prepareInterstitial(this)

    }
}
