/*
 * Turns a row click index into an EventImagesScreenSaverClicked that carries the adapter's item at
 * that index, and posts it on the default EventBus.
 */
package app.images

import org.greenrobot.eventbus.EventBus

class AdapterClickHandler(
        private val adapter: ImagesScreenSaverAdapter

) :
        (Int) -> Unit {
    override fun invoke(index: Int) {
        EventBus.getDefault().post(EventImagesScreenSaverClicked(index, adapter.getItem(index)!!))
    }
}
