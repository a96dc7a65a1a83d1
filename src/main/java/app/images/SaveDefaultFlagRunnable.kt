/*
 * Completion Action that records in the preferences that the default images screensaver was added,
 * and then reloads the screensavers through the view model.
 */
package app.images

import com.blankj.utilcode.util.LogUtils
import io.reactivex.functions.Action

class SaveDefaultFlagRunnable(
        private val viewModel: ImagesViewModel
) : Action {
    override fun run() {
        viewModel.preferenceStore.preferences.edit().putBoolean("key_is_default_images_screen_saver_added", true).apply()
        LogUtils.e("loadScreenSavers")
        viewModel.loadScreenSavers()
    }
}
