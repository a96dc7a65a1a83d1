/*
 * Application entry point that installs MultiDex, builds the Dagger injector from AppComponent2,
 * and on creation sets up utilities, sends RxJava errors to ErrorConsumer, starts ad SDK setup and
 * initializes remote config.
 */
package com.tortabex.livewallpaper

import android.content.Context
import app.ads.interstitial.AdsManager
import app.di.AppComponent2
import app.rx.ErrorConsumer
import androidx.multidex.MultiDex
import com.blankj.utilcode.util.LogUtils
import com.tortabex.livewallpaper.screensaver.util.promotion.RemoteConfigManager
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import io.reactivex.plugins.RxJavaPlugins

class MyApplication : DaggerApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex must be installed here, before onCreate loads classes from secondary dex files.
        MultiDex.install(this)
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        return AppComponent2.builder().setApplication(this).build()
    }

    fun initUtils() {
        com.blankj.utilcode.util.Utils.init(this)
        // Logging is switched off, so LogUtils calls such as the MoPub load message print nothing.
        LogUtils.getConfig().setLogSwitch(false)
                .setBorderSwitch(false)
    }

    fun initErrorReporting() {
        RxJavaPlugins.setErrorHandler(ErrorConsumer.instance)
    }

    override fun onCreate() {
        super.onCreate()
        initUtils()
        initErrorReporting()
        AdsManager.loadAds(this)
        RemoteConfigManager.INSTANCE.init()
    }
}
