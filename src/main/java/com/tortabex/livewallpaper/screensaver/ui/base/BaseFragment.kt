/*
 * Fragment base that injects itself through Dagger on attach, then inflates getLayoutId and passes
 * the new view to initViews. It finds its injector in the nearest ancestor fragment, the activity
 * or the application, checked in that order. It also acts as an injector provider for child
 * fragments by returning androidInjector.
 */
package com.tortabex.livewallpaper.screensaver.ui.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import app.screensaver.meta.CommonUtils
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

abstract class BaseFragment : Fragment(), HasSupportFragmentInjector {
    /**
     * Returned to child fragments that search for an injector. It must be assigned before any
     * child asks for it, because reading it while unset throws.
     */
    lateinit var androidInjector: DispatchingAndroidInjector<Fragment>
    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
    }

    abstract fun getLayoutId(): Int
    fun prepareLayout() {

    }

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        prepareLayout()
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return androidInjector
    }

    abstract fun initViews(view: View, savedInstanceState: Bundle?)
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs initViews right after inflation, so subclasses can look up their views there.
        initViews(view, savedInstanceState)
    }
    override fun onAttach(context: Context) {
        CommonUtils.requireNonNull(this, "fragment")
        // The injector is searched in the parent fragments first, then in the activity, then in the application.
        var parentFragment: Fragment? = parentFragment
        // Stops at the nearest ancestor fragment that provides an injector; if the loop ends at
        // null, no ancestor provides one.
        while (parentFragment != null) {
            if (parentFragment is HasSupportFragmentInjector) {
                break
            }
            parentFragment = parentFragment.parentFragment
        }
        val hasSupportFragmentInjector: HasSupportFragmentInjector
        if (parentFragment != null) {
            hasSupportFragmentInjector = parentFragment as HasSupportFragmentInjector
        } else {
            val activity: Activity? = getActivity()
            if (activity is HasSupportFragmentInjector) {
                hasSupportFragmentInjector = activity
            } else {
                // Reached only when the activity does not provide an injector, and the !! throws
                // if the fragment has no activity.
                val application: Application = activity!!.application
                if (application is HasSupportFragmentInjector) {
                    hasSupportFragmentInjector = application
                } else {
                    // With no provider anywhere the fragment cannot be injected, so attaching
                    // fails with the class name in the message.
                    throw IllegalArgumentException(String.format("No injector was found for %s", javaClass.canonicalName))
                }
            }
        }
        // Logs only when the dagger.android.support tag is enabled at DEBUG level.
        if (Log.isLoggable("dagger.android.support", Log.DEBUG)) {
            Log.d("dagger.android.support", String.format("An injector for %s was found in %s", javaClass.canonicalName, hasSupportFragmentInjector.javaClass.canonicalName))
        }
        val injector: AndroidInjector<Fragment> = hasSupportFragmentInjector.supportFragmentInjector()
        CommonUtils.checkNotNullWithTemplate(injector, "%s.supportFragmentInjector() returned null", hasSupportFragmentInjector.javaClass)

        // Injection runs before super.onAttach, so every @Inject field is set before onCreate and
        // the later lifecycle callbacks in subclasses.
        injector.inject(this)


        super.onAttach(context)
    }
}
