/*
 * Seeds default image screen savers from bundled assets on the first run, and otherwise loads the
 * saved ones. The seeding path copies each asset into folderHelper.imagesDir and saves one
 * ImagesScreenSaver per label through the repository. The other path reads all screen savers and
 * hands them to ScreenSaversConsumer on the main thread. A preference flag decides which path
 * loadScreenSavers takes.
 */
package app.images

import android.content.res.AssetManager
import android.content.res.Resources
import com.tortabex.livewallpaper.screensaver.ui.base.BaseViewModel
import app.cache.FolderHelper
import app.cache.PreferenceStore
import app.cache.ScreenSaverRepository
import app.screensaver.meta.CommonUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.tortabex.livewallpaper.screensaver.R
import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class ImagesViewModel(
        private val imagesScreenSaverRepository: ScreenSaverRepository,
        val preferenceStore: PreferenceStore,
        private val folderHelper: FolderHelper,
        private val assetManager: AssetManager,
        private val resources: Resources
) : BaseViewModel() {
    /**
     * The list starts empty so that observers get a non-null value before any load.
     */
    val imagesLiveData = MutableLiveData<MutableList<ImagesScreenSaver>>().apply {
        value = ArrayList()
    }

    fun loadScreenSavers() {
        // The flag defaults to false, so the seeding branch runs on every call until that key
        // reads true.
        if (preferenceStore.preferences.getBoolean("key_is_default_images_screen_saver_added", false).not()) {
            // All three addImagesFromAssets calls run while this chain is built, so all nine files
            // are copied before any save is subscribed. The saves then run in order: nature, car,
            // animal.
            val addDefaults = addImagesFromAssets(CommonUtils.listOfElements("wallpaper_1.jpg", "wallpaper_2.jpg", "wallpaper_3.jpg"), resources.getString(R.string.label_nature))
                    .andThen(addImagesFromAssets(CommonUtils.listOfElements("car_1.jpg", "car_2.jpg", "car_3.jpg"), resources.getString(R.string.label_car)))
                    .andThen(addImagesFromAssets(CommonUtils.listOfElements("animal_1.jpg", "animal_2.jpg", "animal_3.jpg"), resources.getString(R.string.label_animal)))

            // SaveDefaultFlagRunnable runs only after all three saves complete, and this branch
            // does not update imagesLiveData itself.
            compositeDisposable.add(CommonUtils.subscribeAndObserver(addDefaults).doOnComplete(SaveDefaultFlagRunnable(this)).subscribe())
        } else {
            // Subscribe on a scheduler, observe on the main thread and pass the loaded screen savers on
            val screenSavers = imagesScreenSaverRepository.loadAll()
            val observedScreenSavers = screenSavers.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            // ScreenSaversConsumer receives the loaded list on the main thread. The subscription
            // is held in compositeDisposable.
            compositeDisposable.add(observedScreenSavers.doOnSuccess(ScreenSaversConsumer(this)).subscribe())
        }
    }

    /**
     * The files are copied eagerly, on the calling thread, as soon as this method is called; only
     * the repository save is returned as a Completable. A missing asset makes assetManager.open
     * throw IOException.
     */
    private fun addImagesFromAssets(assetsImagesPaths: MutableList<String>, label: String): Completable {
        return mutableListOf<String>().apply {
            assetsImagesPaths.forEach { assetImagePath ->
                val stream = assetManager.open(assetImagePath)
                // Each file is named after its asset path, so copying the same asset again
                // overwrites the earlier copy.
                val imageFile = File(folderHelper.imagesDir, assetImagePath)
                FileIOUtils.writeFileFromIS(imageFile, stream)
                add(imageFile.absolutePath)
            }
        }.run {
            // Paths keep their input order, and an empty input still produces and saves a screen
            // saver with no images.
            ImagesScreenSaver().apply {
                name = label
                imagesPaths.addAll(this@run)
            }
        }.also { LogUtils.e("Image added: $it") }
                .run(imagesScreenSaverRepository::save)
    }
}
