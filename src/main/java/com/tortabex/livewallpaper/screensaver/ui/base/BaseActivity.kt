/*
 * Activity base with Dagger injection that fixes the setup order: prepare runs before
 * setContentView, and initViews runs after it, so subclasses find their views already inflated.
 */
package com.tortabex.livewallpaper.screensaver.ui.base

import android.os.Bundle
import androidx.annotation.CallSuper
import dagger.android.support.DaggerAppCompatActivity

abstract class BaseActivity : DaggerAppCompatActivity() {
    open fun prepare(savedInstanceState: Bundle?) {
    }

    abstract fun getLayoutId(): Int
    abstract fun initViews(savedInstanceState: Bundle?)

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepare(savedInstanceState)
        setContentView(getLayoutId())
        initViews(savedInstanceState)
    }
}
