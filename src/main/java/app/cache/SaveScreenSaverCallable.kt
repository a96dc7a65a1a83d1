/*
 * Inserts a new screen saver, first clearing the preview flag on any stored saver so that the new
 * one becomes the preview.
 */
package app.cache

import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver

import java.util.concurrent.Callable

class SaveScreenSaverCallable(
    private val repository: ScreenSaverRepository,
    private val saver: ImagesScreenSaver
) : Callable<Boolean> {

    override fun call(): Boolean {
        // exchange isPreview if saver is selected
        if (saver.isPreview) {
            val previewSaver = repository.findPreviewScreenSaver()
            if (previewSaver != null) {
                previewSaver.isPreview = false
                repository.box.put(previewSaver)
            }
        }
        // put returns the id the record was stored under, which is written back to the saver
        // object.
        val id = repository.box.put(saver)
        saver.id = id
        return true
    }
}
