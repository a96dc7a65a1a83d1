/*
 * A click listener that holds a dialog's action button layout and the action that button stands
 * for.
 */
package app.dialog.buttons

import android.view.View
import app.dialog.DialogAction
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout

class ButtonClickListener(val layout: DialogActionButtonLayout, val action: DialogAction) : View.OnClickListener {
    override fun onClick(view: View?) {
        layout.dialog
        throw NullPointerException()
    }
}
