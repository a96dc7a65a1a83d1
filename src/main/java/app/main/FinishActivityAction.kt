/*
 * Finishes the given MainActivity when invoked, so it can serve as any () -> Unit callback.
 */
package app.main

import com.tortabex.livewallpaper.screensaver.ui.main.MainActivity

class FinishActivityAction(private val mainActivity: MainActivity) : () -> Unit {
    override fun invoke() {
        this.mainActivity.finish()
    }
}
