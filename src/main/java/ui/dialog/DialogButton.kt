package ui.dialog

/**
 * Used to display a dialog button
 */
data class DialogButton @JvmOverloads constructor(
    val resId: Int,
    val action: (() -> Unit)? = null
)
