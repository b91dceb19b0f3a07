package app.settings

import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.Fragment

/** OK of the "not logged in to Google Play" dialog: opens the system screen that adds a Google account. */
class NotLoggedInDialogListener(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(
            Intent(Settings.ACTION_ADD_ACCOUNT).putExtra(Settings.EXTRA_ACCOUNT_TYPES, arrayOf("com.google"))
        )
    }
}
