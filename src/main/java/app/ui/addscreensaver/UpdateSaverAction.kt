/*
 * Runs after an edited saver is stored: sets savedEvent to true and posts
 * EventImagesScreenSaverAdded carrying the saver when it was marked preview, otherwise null.
 */
package app.ui.addscreensaver

import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver

import io.reactivex.functions.Action
import org.greenrobot.eventbus.EventBus

class UpdateSaverAction(
    private val saver: ImagesScreenSaver,
    private val viewModel: AddScreenSaverViewModel,
    name: String,
    slidingTime: Int,
    private val selected: Boolean
) : Action {

    override fun run() {
        viewModel.savedEvent.value = true
        EventBus.getDefault().post(EventImagesScreenSaverAdded(if (selected) saver else null))
    }
}
