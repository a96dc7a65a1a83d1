/*
 * Activity extensions that open the image picker once storage read and write permissions are held,
 * and request them first otherwise. The shared request code links the permission result back to
 * the picker.
 */
package app.ui.addscreensaver

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import androidx.core.app.ActivityCompat

import com.tortabex.livewallpaper.screensaver.ui.add_new_screen_saver.AddNewScreenSaverActivity

import permissions.dispatcher.PermissionUtils

internal val REQUEST_CODE = 0
internal val storagePermissions = arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)

internal fun AddNewScreenSaverActivity.pickImagesWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *storagePermissions)) pickImage()
    else
        ActivityCompat.requestPermissions(this, storagePermissions,
                REQUEST_CODE)
}

internal fun AddNewScreenSaverActivity.onRequestPermissionsResult(requestCode: Int,
                                                                  grantResults: IntArray) {

    // Any other request code, or results reporting a denial, does nothing.
    if (requestCode == REQUEST_CODE && PermissionUtils.verifyPermissions(*grantResults)) pickImage()
}
