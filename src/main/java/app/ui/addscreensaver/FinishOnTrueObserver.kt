/*
 * Finishes the given activity when the observed value is true; both save actions set savedEvent to
 * true.
 */
package app.ui.addscreensaver

import androidx.lifecycle.Observer

import com.tortabex.livewallpaper.screensaver.ui.add_new_screen_saver.AddNewScreenSaverActivity

class FinishOnTrueObserver(val activity: AddNewScreenSaverActivity) : Observer<Boolean> {

    override fun onChanged(isDone: Boolean?) {
        if (isDone!!) activity.finish()
    }
}
