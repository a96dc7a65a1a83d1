package com.tortabex.livewallpaper

import android.content.Context
import app.ads.interstitial.AdsManager
import app.di.AppComponent2
import app.rx.ErrorConsumer
import b.t.a_2
import com.blankj.utilcode.util.LogUtils
import com.tortabex.livewallpaper.screensaver.util.promotion.RemoteConfigManager
import d.a.b_2

class MyApplication : b_2() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        a_2.b(this)
    }

    override fun c(): d.a.a_2<out b_2> {
        return AppComponent2.builder().setApplication(this).build()
    }

    fun initUtils() {
        com.blankj.utilcode.util.Utils.init(this)
        // Logging is off, so LogUtils calls such as the MoPub load message print nothing.
        LogUtils.getConfig().setLogSwitch(false)
                .setBorderSwitch(false)
    }

    fun initErrorReporting() {
        e.c.f.a_2.a(ErrorConsumer)
    }

    override fun onCreate() {
        super.onCreate()
        // This runs before ad loading, whose callbacks log through LogUtils.
        initUtils()
        initErrorReporting()
        AdsManager.loadAds(this)
        RemoteConfigManager.INSTANCE.init()
    }
}
