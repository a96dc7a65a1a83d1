/*
 * Reads every stored screen saver from the repository's box and returns it as a mutable list
 * whenever ScreenSaverRepository.loadAll is subscribed.
 */
package app.cache

import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver
import app.screensaver.meta.CommonUtils

import java.util.concurrent.Callable

class LoadAllScreenSaversCallable(
    private val repository: ScreenSaverRepository
) : Callable<MutableList<ImagesScreenSaver>> {

    override fun call(): MutableList<ImagesScreenSaver> {
        return CommonUtils.toMutableList(repository.box.all)
    }
}
