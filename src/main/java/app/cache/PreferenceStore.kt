/*
 * Opens the private shared preferences file named ScreenSaver once, when the store is constructed.
 */
package app.cache

import android.content.Context
import android.content.SharedPreferences

class PreferenceStore(val context: Context) {

    val preferences: SharedPreferences =
        context.getSharedPreferences("ScreenSaver", Context.MODE_PRIVATE)


}
