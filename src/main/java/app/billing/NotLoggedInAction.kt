package app.billing

import android.content.Intent
import android.provider.Settings
import com.bravenex.wapploxx.cyvazo.activity.MainActivityViewModel

/** Opens the system screen that adds a Google account, so the user can log in to Google Play. */
class NotLoggedInAction(private val viewModel: MainActivityViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dialogManager.getActivity().startActivity(
            Intent(Settings.ACTION_ADD_ACCOUNT).putExtra(Settings.EXTRA_ACCOUNT_TYPES, arrayOf("com.google"))
        )
    }
}
