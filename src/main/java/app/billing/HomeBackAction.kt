/*
 * Back handler that finishes the activity unless the current destination is one of the two
 * subscription screens; a null destination id also finishes it.
 */
package app.billing

import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.activity.MainActivityViewModel

class HomeBackAction(
    private val destinationId: Int?,
    private val viewModel: MainActivityViewModel
) : () -> Unit {
    override fun invoke() {
        if (destinationId != R.id.subscriptionFragment &&
            destinationId != R.id.subscriptionPlanFragment
        ) {
            viewModel.dialogManager.getActivity().finish()
        }
    }
}
