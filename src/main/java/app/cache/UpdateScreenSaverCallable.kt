/*
 * Stores an edited screen saver after moving the preview and default flags to it: any other stored
 * saver holding a flag that the edited one now sets loses it first.
 */
package app.cache

import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver

import java.util.concurrent.Callable

class UpdateScreenSaverCallable(
    private val repository: ScreenSaverRepository,
    private val saver: ImagesScreenSaver
) : Callable<Long> {

    override fun call(): Long {

        // exchange isPreview if another saver is selected
        if (saver.isPreview) {
            val previewSaver = repository.findPreviewScreenSaver()
            // The id check skips the saver's own record: editing id 5 while id 3 is preview clears
            // 3, but if 5 is already preview nothing extra is written.
            if (previewSaver != null && previewSaver.id != saver.id) {
                previewSaver.isPreview = false
                repository.box.put(previewSaver)
            }
        }

        // exchange defaultScreenSaver if another saver is selected
        if (saver.isDefaultScreenSaver) {
            val defaultSaver = repository.findDefaultScreenSaver()
            if (defaultSaver != null && defaultSaver.id != saver.id) {
                defaultSaver.isDefaultScreenSaver = false
                repository.box.put(defaultSaver)
            }
        }

        return repository.box.put(saver)
    }
}
