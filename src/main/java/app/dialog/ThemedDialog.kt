/*
 * An otherwise empty Dialog subclass that only its own code or subclasses can construct.
 */
package app.dialog

import android.app.Dialog

class ThemedDialog protected constructor() : Dialog(null)
