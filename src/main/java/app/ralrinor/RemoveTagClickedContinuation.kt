/*
 * Shows a connecting progress dialog while loginToController runs, and dismisses it after the
 * login and any removal return.
 */
package app.ralrinor

import com.bravenex.wapploxx.cyvazo.R

class RemoveTagClickedContinuation(private val viewModel: RalriNorViewModel) {
    suspend operator fun invoke() {
        viewModel.dialogManager.showProgressDialog(R.string.centrals_connecting)

        viewModel.loginToController()

        viewModel.dialogManager.dismissProgressDialog()
    }
}
