/*
 * Holds the add or edit screen's state: the live list of shown image paths, the paths the user
 * removed, and the saver being edited. Picked images are copied on io, and their paths are
 * appended on the main thread. Saving writes a new or edited saver and then fires savedEvent. When
 * the view model is cleared, files are deleted based on the saving flag.
 */
package app.ui.addscreensaver

import androidx.lifecycle.MutableLiveData

import app.cache.FolderHelper
import app.cache.ScreenSaverRepository
import app.util.SingleLiveEvent
import com.blankj.utilcode.util.ToastUtils
import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver
import com.tortabex.livewallpaper.screensaver.ui.base.BaseViewModel
import app.screensaver.meta.CommonUtils

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.InputStream

class AddScreenSaverViewModel(val imagesScreenSaverRepository: ScreenSaverRepository,
                              val folderHelper: FolderHelper) : BaseViewModel() {

    /**
     * A non-null saver replaces the path list with its images and notifies observers; null leaves
     * the list unchanged.
     */
    var editedSaver: ImagesScreenSaver? = null
        set(imagesScreenSaver) {

            imagesScreenSaver?.let {

                // add paths that may come from update
                pathsAddedLiveData.value!!.clear()
                pathsAddedLiveData.value!!.addAll(it.imagesPaths)
                pathsAddedLiveData.value = pathsAddedLiveData.value
            }

            field = imagesScreenSaver
        }
    /**
     * Set to an empty list in init, which the !! reads here and in DeleteRemovedFilesCallable rely
     * on.
     */
    val pathsAddedLiveData = MutableLiveData<MutableList<String>>()
    val pathsToDelete = mutableListOf<String>()
    val savedEvent = SingleLiveEvent<Boolean>()
    /**
     * Example: editing a saver with images a and b, then removing b, adding c and leaving unsaved
     * deletes only c; after saving, only b is deleted.
     */
    var saving = false

    init {
        pathsAddedLiveData.value = mutableListOf()
    }

    override fun onCleared() {
        super.onCleared()
        // delete removed paths
        Completable.fromCallable(DeleteRemovedFilesCallable(this))
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * The file is written on io, and its path is added to the list on the main thread. A failed
     * copy adds nothing.
     */
    fun saveStreamToFile(inputStream: InputStream) {
        compositeDisposable.add(
            Observable.fromCallable(SaveStreamCallable(this, inputStream))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(AddPathConsumer(this))
                .subscribe({}, { it.printStackTrace() }))
    }

    /**
     * Recording the path lets onCleared delete its file; reassigning the list notifies observers.
     */
    fun removePath(path: String) {
        pathsToDelete.add(path)
        pathsAddedLiveData.value?.remove(path)
        pathsAddedLiveData.value = pathsAddedLiveData.value
    }

    fun saveScreenSaver(name: String, slidingTime: Int, isPreview: Boolean) {
        // at least one image
        if (pathsAddedLiveData.value!!.isEmpty()) {
            ToastUtils.showShort("At least one Image required!")
            return
        }

        // Set before the asynchronous write so that onCleared deletes only removed paths instead
        // of every added image.
        saving = true

        if (editedSaver != null) {
            // update
            val saver = editedSaver!!
            // The edited saver is changed in place, and its image list is replaced by the current
            // paths.
            saver.name = name
            saver.slidingTime = slidingTime
            saver.isPreview = isPreview
            saver.imagesPaths.clear()
            saver.imagesPaths.addAll(pathsAddedLiveData.value!!)

            CommonUtils.subscribeAndObserver(imagesScreenSaverRepository.update(saver))
                .doOnComplete(UpdateSaverAction(saver,this,name,slidingTime,isPreview))
                .subscribe()

        } else {
            // create
            val imagesScreenSaver = ImagesScreenSaver()
            // The new saver gets its id from SaveScreenSaverCallable once it is stored.
            imagesScreenSaver.apply {
                this.name = name
                this.slidingTime = slidingTime
                this.isPreview = isPreview
                this.imagesPaths.addAll(pathsAddedLiveData.value!!)
            }
            CommonUtils.subscribeAndObserver(imagesScreenSaverRepository.save(imagesScreenSaver))
                .doOnComplete(CreateSaverAction(this,imagesScreenSaver,name,slidingTime,isPreview))
                .subscribe()
        }
    }
}
