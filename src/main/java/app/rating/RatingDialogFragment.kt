/*
 * Shows a rating prompt dialog that cannot be cancelled. Its negative button runs
 * onDismissCallback and its positive button runs onCancelCallback. Both callbacks do nothing by
 * default, so the host must assign them before the user presses a button.
 */
package app.rating

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.bravenex.wapploxx.cyvazo.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class RatingDialogFragment : DialogFragment() {

    var onDismissCallback: () -> Unit = { }
    var onCancelCallback: () -> Unit = { }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val b = MaterialAlertDialogBuilder(requireContext())
        with(b) {
            setCancelable(false)
            setTitle(R.string.app_rating_title)
            setMessage(R.string.app_rating_message)
            setNegativeButton(R.string.app_rating_later) { _, _ -> onDismissCallback() }
            setPositiveButton(R.string.app_rating_rate_app) { _, _ -> onCancelCallback() }
        }
        return b.create()
    }


    companion object

}
