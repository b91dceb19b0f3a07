package ui.dialog

/**
 * Used to display a dialog button
 */
data class DialogButton(
    val textRes: Int,
    val action: (() -> Unit)? = null
)
