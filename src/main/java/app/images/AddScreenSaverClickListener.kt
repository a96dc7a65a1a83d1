package app.images

import android.content.Intent
import android.view.View
import com.tortabex.livewallpaper.screensaver.ui.add_new_screen_saver.AddNewScreenSaverActivity

class AddScreenSaverClickListener(
        private val fragment: ImagesScreenSaverFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Opens the add screen with no extras. Editing an item sends it through a sticky
        // EventEditScreenSaver instead.
        fragment.startActivity(Intent(fragment.context, AddNewScreenSaverActivity::class.java))
    }
}
