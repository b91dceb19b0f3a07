package ui.dialog

import android.content.Context

import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Adds no members of its own; it only gives MaterialAlertDialogBuilder a type in this package.
 */
class DialogContext(context: Context) : MaterialAlertDialogBuilder(context)
