/*
 * Holds three fixed pink and aqua colors, parsed once into ARGB ints.
 */
package app.dialog.theme

import android.graphics.Color

object ThemeColors {
     val pinkLight = Color.parseColor("#EAA3CF")
     val pinkDark = Color.parseColor("#E066B1")
     val aquaLight = Color.parseColor("#B5FAFB")
}
