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
            val activeSaver = repository.findActiveScreenSaver()
            // The id check keeps the saver being updated from being switched off and written
            // twice.
            if (activeSaver != null && activeSaver.id != saver.id) {
                activeSaver.isPreview = false
                repository.box.put(activeSaver)
            }
        }

        // exchange defaultScreenSaver if another saver is selected
        if (saver.isDefaultScreenSaver) {
            // Returns the saver flagged isDefaultScreenSaver, so only one saver keeps that flag.
            val inactiveSaver = repository.findInactiveScreenSaver()
            if (inactiveSaver != null && inactiveSaver.id != saver.id) {
                inactiveSaver.isDefaultScreenSaver = false
                repository.box.put(inactiveSaver)
            }
        }

        // Returns the stored id.
        return repository.box.put(saver)
    }
}
