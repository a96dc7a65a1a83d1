/*
 * Screen that lists the saved image screensavers and runs the flow that sets one as the live
 * wallpaper. Dagger injects the dependencies before initViews builds the list, which follows
 * ImagesViewModel.imagesLiveData through ImagesListObserver. EventBus links the steps. A row click
 * opens the add screen with a sticky edit event. An added-item event reloads the list and opens
 * the system live-wallpaper chooser for ImagesWallpaperService. The chooser's result is written
 * into the remembered item, and the item is then saved through the repository.
 */
package app.images

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.ScreenSaverRepository
import app.ui.addscreensaver.EventEditScreenSaver
import app.ui.addscreensaver.EventImagesScreenSaverAdded
import app.screensaver.meta.CommonUtils
import app.wallpaper.util.ViewModelFactory
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.tortabex.livewallpaper.screensaver.R
import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver
import com.tortabex.livewallpaper.screensaver.services.ImagesWallpaperService
import com.tortabex.livewallpaper.screensaver.ui.add_new_screen_saver.AddNewScreenSaverActivity
import com.tortabex.livewallpaper.screensaver.ui.base.BaseFragment
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ImagesScreenSaverFragment : BaseFragment() {
    @Inject
    lateinit var adapter: ImagesScreenSaverAdapter

    @Inject
    lateinit var factory: ViewModelFactory

    @Inject
    lateinit var imagesScreenSaverRepository: ScreenSaverRepository

    /**
     * Holds the item that was handed to the wallpaper chooser. It is set in
     * onImagesScreenSaverAddedNew and read in onActivityResult, and reading it before it has been
     * set throws.
     */
    lateinit var imagesScreenSaver: ImagesScreenSaver

    /**
     * Assigned in initViews from the injected factory.
     */
    lateinit var imagesScreenSaverViewModel: ImagesViewModel

    override fun getLayoutId(): Int = R.layout.fragment_images_screensaver

    /**
     * Marks the live-wallpaper chooser launch so that onActivityResult can tell its result apart
     * from others.
     */
    private val requestCode = 1119

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Events arrive only between registration here and unregistering in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The wallpaper was accepted, so the item stops being a preview and becomes the
                // default screensaver.
                imagesScreenSaver.isPreview = false
                imagesScreenSaver.isDefaultScreenSaver = true
                ToastUtils.showShort(getString(R.string.label_set_screen_saver_successfully))
            } else {
                // Any other result clears only the preview flag and leaves the default flag
                // unchanged.
                imagesScreenSaver.isPreview = false
            }
            // The item is saved whatever the result, and listeners are told through
            // LiveWallpaperChangedEvent once the save completes.
            CommonUtils.subscribeAndObserver(imagesScreenSaverRepository.update(imagesScreenSaver))
                    .doOnComplete(EventPostRunnable)
                    .subscribe()

        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // ViewModelProviders scopes the model to this fragment, so the same instance survives
        // configuration changes.
        imagesScreenSaverViewModel = ViewModelProviders.of(this, factory).get(ImagesViewModel::class.java)
        requireView().findViewById<RecyclerView>(R.id.rvImagesScreenSaver).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvImagesScreenSaver).adapter = adapter
        // The list's own size does not change with its contents, so item changes do not force the
        // RecyclerView to lay itself out again.
        requireView().findViewById<RecyclerView>(R.id.rvImagesScreenSaver).setHasFixedSize(true)
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The custom divider is applied only if the drawable resolves; otherwise the default
        // divider stays.
        ContextCompat.getDrawable(context!!, R.drawable.divider_line)?.let { dividerItemDecoration.setDrawable(it) }
        requireView().findViewById<RecyclerView>(R.id.rvImagesScreenSaver).addItemDecoration(dividerItemDecoration)

        // With the fragment as lifecycle owner, updates reach the observer only while the fragment
        // is started, and the observer is removed when the fragment is destroyed.
        imagesScreenSaverViewModel.imagesLiveData.observe(this, ImagesListObserver(this))
        // Starts the first load; its results reach the adapter through the observer set up above.
        imagesScreenSaverViewModel.loadScreenSavers()

        requireView().findViewById<Button>(R.id.btnAddNewScreenSaver).setOnClickListener(AddScreenSaverClickListener(this))
    }

    /**
     * Reloads the list. If the event carries an item, it remembers that item and asks the system
     * to make ImagesWallpaperService the live wallpaper. The user's answer comes back in
     * onActivityResult under requestCode.
     */
    @Subscribe
    fun onImagesScreenSaverAddedNew(eventImagesScreenSaverAdded: EventImagesScreenSaverAdded) {
        LogUtils.e("onImagesScreenSaverAddedNew: " + eventImagesScreenSaverAdded.imagesScreenSaver)
        imagesScreenSaverViewModel.loadScreenSavers()
        if (eventImagesScreenSaverAdded.imagesScreenSaver != null) {
            imagesScreenSaver = eventImagesScreenSaverAdded.imagesScreenSaver!!
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(context, ImagesWallpaperService::class.java))

            startActivityForResult(intent, requestCode)
        }

    }

    /**
     * Opens the add screen in edit mode. The edit event is sticky, so it stays on the bus and the
     * new activity can still receive the item when it registers, even though the event is posted
     * after startActivity.
     */
    @Subscribe()
    fun onImagesScreenSaverClicked(eventImagesScreenSaverClicked: EventImagesScreenSaverClicked) {
        LogUtils.e(eventImagesScreenSaverClicked.imagesScreenSaver.toString())
        startActivity(Intent(context, AddNewScreenSaverActivity::class.java))
        EventBus.getDefault().postSticky(EventEditScreenSaver(eventImagesScreenSaverClicked.imagesScreenSaver))
    }
}
