/*
 * Shows a dialog that cannot be cancelled, with an icon and a message that signal either success
 * or failure. The caller sets messageResId and isSuccess before showing it. Both values are
 * written to the saved state and read back in onCreateDialog, so a recreated dialog shows the same
 * outcome. onCreateDialog inflates the layout, checks that its two views exist and builds a
 * Material alert dialog around it.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.bravenex.wapploxx.cyvazo.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class SuccessFailureDialogFragment : DialogFragment() {

    /**
     * Must name a string resource by the time the dialog is built, because getString is called
     * with it.
     */
    var messageResId = 0
    var isSuccess = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("messageResId", messageResId)
        outState.putBoolean("isSuccess", isSuccess)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        savedInstanceState?.let {
            // The current field values act as defaults, so a key missing from the bundle keeps the
            // value that was assigned.
            messageResId = it.getInt("messageResId", messageResId)
            isSuccess = it.getBoolean("isSuccess", isSuccess)
        }
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_success_failure, null)
        // A missing view fails at once, with the resource name in the message.
        val icon = view.findViewById<AppCompatImageView>(R.id.success_failure_icon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.success_failure_icon)
            )
        val text = view.findViewById<AppCompatTextView>(R.id.success_failure_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.success_failure_text)
            )
        return MaterialAlertDialogBuilder(requireActivity())
            .setCancelable(false)
            .setView(view)
            .create()
            .also {
                // Success uses check_row tinted light blue and failure uses ic_error_cross tinted
                // red; the !! throws if the drawable cannot be loaded.
                icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        if (isSuccess) R.drawable.check_row else R.drawable.ic_error_cross
                    )!!.apply {
                        setTint(
                            ContextCompat.getColor(
                                requireContext(),
                                if (isSuccess) R.color.abus_light_blue else R.color.abus_red
                            )
                        )
                    }
                )
                text.setText(getString(messageResId))
            }
    }

    companion object
}
