/*
 * Wraps an ObjectBox box of screen savers. Loading, saving and updating return deferred Rx sources
 * built from callables, which run only when subscribed and on the thread the subscriber chooses.
 * The two finders query the box directly on the calling thread.
 */
package app.cache

import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver
import app.screensaver.meta.ImagesScreenSaverInfo

import io.objectbox.Box
import io.reactivex.Completable
import io.reactivex.Single

class ScreenSaverRepository(val box: Box<ImagesScreenSaver>) {


    fun loadAll(): Single<MutableList<ImagesScreenSaver>> {
        return Single.fromCallable(LoadAllScreenSaversCallable(this))
    }

    fun save(imagesScreenSaver: ImagesScreenSaver): Completable {
        return Completable.fromCallable(SaveScreenSaverCallable(this, imagesScreenSaver))
    }

    fun update(imagesScreenSaver: ImagesScreenSaver): Completable {
        return Completable.fromCallable(UpdateScreenSaverCallable(this, imagesScreenSaver))
    }

    /**
     * Returns the first saver with the default flag set, or null if none has it.
     */
    fun findDefaultScreenSaver(): ImagesScreenSaver? {
        return box.query()
            .equal(ImagesScreenSaverInfo.isDefaultScreenSaver, true)
            .build().findFirst()
    }

    fun findPreviewScreenSaver(): ImagesScreenSaver? {
        return box.query()
            .equal(ImagesScreenSaverInfo.isPreview, true)
            .build().findFirst()
    }
}
