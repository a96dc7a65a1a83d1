/*
 * Names a dialog's three action buttons, each carrying a fixed index from 0 to 2.
 */
package app.dialog

enum class DialogAction(index: Int) {
    POSITIVE(0),
    NEGATIVE(1),
    NEUTRAL(2);

    val index: Int = index

    companion object {
        /** Retrieves a [DialogAction] by its index.  */
        fun fromIndex(index: Int): DialogAction {
            // Maps back from index; anything outside 0..2, such as 3 or -1, throws.
            return when (index) {
                0 -> POSITIVE
                1 -> NEGATIVE
                2 -> NEUTRAL
                else -> throw IndexOutOfBoundsException("$index is not an action button index.")
            }
        }
    }
}
