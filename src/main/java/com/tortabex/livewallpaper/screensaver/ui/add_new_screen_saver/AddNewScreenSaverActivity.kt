/*
 * Lets the user create or edit an image screen saver: it picks images through the system content
 * picker, guarded by runtime storage permissions, and passes each picked image's stream to the
 * view model. It also checks the name and sliding time before asking the view model to save. Event
 * bus events drive the screen: a sticky edit event fills the form, and add and remove events start
 * picking or drop a path. The view model is set up in initViews before the bus is registered, and
 * the bus is unregistered in onDestroy. Observers given this activity watch the saved flag and the
 * list of added paths.
 */
package com.tortabex.livewallpaper.screensaver.ui.add_new_screen_saver

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.tortabex.livewallpaper.screensaver.R
import com.tortabex.livewallpaper.screensaver.ui.base.BaseActivity
import app.ui.addscreensaver.AddImageEvent
import app.ui.addscreensaver.AddScreenSaverViewModel
import app.ui.addscreensaver.EventEditScreenSaver
import app.ui.addscreensaver.EventImageRemoved
import app.ui.addscreensaver.FinishOnTrueObserver
import app.ui.addscreensaver.ImagesAdapter
import app.ui.addscreensaver.PathsObserver
import app.ui.addscreensaver.onRequestPermissionsResult
import app.ui.addscreensaver.pickImagesWithPermissionCheck
import app.wallpaper.util.ViewModelFactory
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class AddNewScreenSaverActivity : BaseActivity() {

    /**
     * Request code sent with the picker intent in pickImage, so onActivityResult can tell that
     * result apart from others.
     */
    private val requestCodePickImage = 1023
    lateinit var addNewScreenSaverViewModel: AddScreenSaverViewModel

    @Inject
    lateinit var factory: ViewModelFactory

    @Inject
    lateinit var imageAdapter : ImagesAdapter

    override fun initViews(savedInstanceState: Bundle?) {
        setSupportActionBar(findViewById(R.id.toolBar))
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // The view model must be set before the event bus registration below, because the sticky
        // edit handler writes to it as soon as the activity registers.
        addNewScreenSaverViewModel = ViewModelProviders.of(this, factory).get(AddScreenSaverViewModel::class.java)
        addNewScreenSaverViewModel.savedEvent.observe(this, FinishOnTrueObserver(this))
        addNewScreenSaverViewModel.pathsAddedLiveData.observe(this, PathsObserver(this))

        findViewById<Button>(R.id.btnSave).setOnClickListener { saveScreenSaver() }
        findViewById<Button>(R.id.btnSetWallpaper).setOnClickListener { saveScreenSaver(true) }

        findViewById<RecyclerView>(R.id.rvSelectedImages).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rvSelectedImages).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rvSelectedImages).adapter = imageAdapter

        // With EventBus, registering delivers any pending sticky EventEditScreenSaver at once, so
        // editing starts here, and onDestroy removes the registration.
        EventBus.getDefault().register(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun getLayoutId(): Int = R.layout.activity_add_new_screen_saver


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == requestCodePickImage){
            if (resultCode== Activity.RESULT_OK){
                data?.let {
                    val uri = data.data!!
                    // openInputStream may return null, and then nothing is saved for this pick.
                    val inputStream = contentResolver.openInputStream(uri)
                    LogUtils.e("onActivityResult: new Image selected")
                    inputStream?.let {
                        addNewScreenSaverViewModel.saveStreamToFile(it)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true)
    fun onEditScreenSaver(event: EventEditScreenSaver){
        findViewById<TextInputEditText>(R.id.edtName).setText(event.imagesScreenSaver.name)
        findViewById<TextInputEditText>(R.id.edtSlidingTime).setText(event.imagesScreenSaver.slidingTime.toString())
        addNewScreenSaverViewModel.editedSaver = event.imagesScreenSaver
        // Clearing the sticky event stops it from filling the form again the next time this
        // activity registers.
        EventBus.getDefault().removeStickyEvent(event)
        // The title changes only when editing, so a new screen saver keeps the title from the
        // layout.
        supportActionBar?.title=getString(R.string.label_edit_screen_saver)
    }

    @Subscribe
    fun onImageAdded(event: AddImageEvent){
        // The @RuntimePermissions processor generates this helper, and it calls pickImage only
        // once both storage permissions are granted.
        pickImagesWithPermissionCheck()
    }

    @Subscribe
    fun onImageRemoved(event: EventImageRemoved){
        addNewScreenSaverViewModel.removePath(event.filePath)
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun pickImage() {
        Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" }
            .also { startActivityForResult(it,requestCodePickImage) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This passes the grant result to the generated helper, which runs pickImage if the
        // permissions were granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * The Set Wallpaper button passes true, and the Save button uses the default false.
     */
    private fun saveScreenSaver(setWallpaper:Boolean = false){
        val edtName = findViewById<TextInputEditText>(R.id.edtName)
        val edtSlidingTime = findViewById<TextInputEditText>(R.id.edtSlidingTime)

        // A blank name falls back to the default name string.
        val name = if (TextUtils.isEmpty(edtName.text.toString()))
            getString(R.string.default_name)
        else
            edtName.text.toString()
        var slidingTime = 0

        val slidingTimeStr = edtSlidingTime.text.toString()
        if (!TextUtils.isEmpty(slidingTimeStr)){
            // Text that does not parse, such as "abc" or a number beyond Int range, leaves
            // slidingTime at 0, so the check below rejects it. For example, "5" shows the error
            // and "15" clears it.
            try {
                slidingTime = Integer.parseInt(slidingTimeStr)
            }catch (e:Exception){}
        }
        // Sliding time below 10 is rejected
        if (slidingTime<10){
            findViewById<TextInputLayout>(R.id.tilSlidingTime).error = getString(R.string.error_sliding_time)
            return
        }else{
            findViewById<TextInputLayout>(R.id.tilSlidingTime).error = null
        }
        // This is reached only with slidingTime of at least 10, after any earlier error has been
        // cleared.
        addNewScreenSaverViewModel.saveScreenSaver(name,slidingTime,setWallpaper)

    }
}
