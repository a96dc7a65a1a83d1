package app.images

import android.content.res.AssetManager
import android.content.res.Resources
import com.tortabex.livewallpaper.screensaver.ui.base.BaseViewModel
import app.cache.FolderHelper
import app.cache.PreferenceStore
import app.cache.ScreenSaverRepository
import app.common.listOfElements
import app.common.subscribeAndObserve
import b.p.q
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.tortabex.livewallpaper.screensaver.R
import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver
import e.c.a_2
import java.io.File

/**
 * Holds the image screen savers; on first run it copies the bundled assets into storage instead of
 * loading saved ones.
 */
class ImagesViewModel(
        private val imagesScreenSaverRepository: ScreenSaverRepository,
        private val sharedPreferencesRepository: PreferenceStore,
        private val folderHelper: FolderHelper,
        private val assetManager: AssetManager,
        private val resources: Resources
) : BaseViewModel() {
    val imagesLiveData = q<MutableList<ImagesScreenSaver>>().apply {
        a(ArrayList())
    }

    fun addDefaultImages() {
        // A stored flag gates the asset copy, so the defaults are only written once; later runs
        // load the saved screen savers instead.
        if (sharedPreferencesRepository.preferences.getBoolean("key_is_default_images_screen_saver_added", false).not()) {
            // All file copying happens here on the calling thread, while the chain is built,
            // because addImagesFromAssets writes files before it returns. The chain gives three
            // screen savers of three images each.
            val addAllSingle = addImagesFromAssets(listOfElements("wallpaper_1.jpg", "wallpaper_2.jpg", "wallpaper_3.jpg"), resources.getString(R.string.label_nature))
                    .a(addImagesFromAssets(listOfElements("car_1.jpg", "car_2.jpg", "car_3.jpg"), resources.getString(R.string.label_car)))
                    .a(addImagesFromAssets(listOfElements("animal_1.jpg", "animal_2.jpg", "animal_3.jpg"), resources.getString(R.string.label_animal)))

            compositeDisposable2.b(subscribeAndObserve(addAllSingle).a(SaveDefaultFlagRunnable(this)).a())
        } else {
            // Subscribe on a scheduler, observe on the main thread and pass the loaded screen savers on
            val screenSavers = imagesScreenSaverRepository.getAll()
            val scheduler = e.c.g.b_2.a()
            e.c.d.b.b_2.a(scheduler, "scheduler is null")
            val observedScreenSavers = e.c.f.a_2.a(e.c.d.e.c.d_2(screenSavers, scheduler)).a(e.c.a.a.b_2.a())
            val onSuccess = ScreenSaversConsumer(this)
            e.c.d.b.b_2.a(onSuccess, "onSuccess is null")
            compositeDisposable2.b(e.c.f.a_2.a(e.c.d.e.c.a_2(observedScreenSavers, onSuccess)).a())
        }
    }

    /**
     * Each asset is copied into imagesDir under its own relative name. An empty list still saves a
     * screen saver with no paths.
     */
    private fun addImagesFromAssets(assetsImagesPaths: MutableList<String>, label: String): a_2 {
        return mutableListOf<String>().apply {
            assetsImagesPaths.forEach { assetImagePath ->
                val stream = assetManager.open(assetImagePath)
                // An asset path with folders puts the copy in matching subfolders.
                val imageFile = File(folderHelper.imagesDir, assetImagePath)
                FileIOUtils.writeFileFromIS(imageFile, stream)
                add(imageFile.absolutePath)
            }
        }.run {
            ImagesScreenSaver().apply {
                name = label
                // this@run is the list of copied paths; a bare this would be the new
                // ImagesScreenSaver.
                imagesPaths.addAll(this@run)
            }
        }.also { LogUtils.e("Image added: $it") }
                .run(imagesScreenSaverRepository::save)
    }
}
