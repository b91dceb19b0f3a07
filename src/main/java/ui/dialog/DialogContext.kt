package ui.dialog

import android.content.Context

import ui.base.BaseDialogContext

/**
 * Adds no members of its own; it only gives BaseDialogContext a type in this package.
 */
class DialogContext(context: Context) : BaseDialogContext(context)
