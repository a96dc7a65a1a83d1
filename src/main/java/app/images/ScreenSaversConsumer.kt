/*
 * Copies each loaded list into imagesLiveData's current list in place, then assigns that same list
 * back so that observers are notified of the change.
 */
package app.images

import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver
import io.reactivex.functions.Consumer

class ScreenSaversConsumer(
        private val viewModel: ImagesViewModel
) : Consumer<List<ImagesScreenSaver>> {
    override fun accept(t: List<ImagesScreenSaver>) {
        viewModel.imagesLiveData.value?.clear()
        viewModel.imagesLiveData.value?.addAll(t)
        viewModel.imagesLiveData.value = viewModel.imagesLiveData.value
    }
}
