package app.subscription.info

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bravenex.wapploxx.cyvazo.R

/**
 * Tells about the subscription offer (renewal, cancelling, the lifetime plan), shown from the
 * plan screen's offer button.
 */
class InfoDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.subscription_info_title)
            .setMessage(R.string.subscription_info_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
