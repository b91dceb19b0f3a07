/*
 * Shows and dismisses the dialogs of one activity, which must be assigned to activity before any
 * other call. Message dialogs are resolved from a DialogMessage, built through DialogContext,
 * wrapped in ExistingDialogFragment and passed to showFragmentDialog. That method declines when
 * the lifecycle is below CREATED, when a fragment under the same tag is registered, or when the
 * fragment manager has saved its state. A ProgressDialog is kept apart in progressDialog, outside
 * the fragment manager. Suspending variants wait for the OK button or a fixed delay.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.dialog.SuccessFailureDialogFragment
import logging.AppLog
import com.bravenex.wapploxx.cyvazo.R
import de.bravenex.styles.dialog.DialogMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import ui.dialog.DialogButton
import ui.dialog.DialogContext
import ui.dialog.ExistingDialogFragment

class DialogManager {
    /**
     * Renames the property's JVM getter so it does not clash with the explicit getActivity()
     * below; both functions return the same lateinit field and throw if it was never set.
     */
    @get:JvmName("activityProperty")
    lateinit var activity: AppCompatActivity

    fun getActivity(): AppCompatActivity = activity

    fun currentActivity(): AppCompatActivity = activity
    /**
     * Holds only the dialog opened by showProgressDialog; dismissProgressDialog, also reached from
     * dismissDialogFragments, closes it and resets it to null.
     */
    var progressDialog: ProgressDialog? = null

    @JvmOverloads
    fun showDialogWithTag(tag: String = "AlertDialog", createDialog: (Activity) -> Dialog) {
        val dialog = createDialog(activity)
        showFragmentDialog(ExistingDialogFragment(dialog), tag)
    }

    @JvmOverloads
    fun showInfoDialogResource(@StringRes dialogMessage: Int, onDismissed: (() -> Unit)? = null) {
        showMessageDialog(
            null,
            DialogMessage.Resources(dialogMessage),
            DialogButton(R.string.common_ok, onDismissed),
            "InfoDialog"
        )
    }

    @JvmOverloads
    fun showInfoDialogText(dialogMessage: String, onDismissed: (() -> Unit)? = null) {
        showMessageDialog(
            null,
            DialogMessage.String(dialogMessage),
            DialogButton(R.string.common_ok, onDismissed),
            "InfoDialog"
        )
    }

    /**
     * Kotlin picks the overload by argument type: an Int is taken as a string resource id, a
     * String as literal text.
     */
    fun showInfoDialog(@StringRes dialogMessage: Int, onDismissed: (() -> Unit)? = null) =
        showInfoDialogResource(dialogMessage, onDismissed)

    fun showInfoDialog(dialogMessage: String, onDismissed: (() -> Unit)? = null) =
        showInfoDialogText(dialogMessage, onDismissed)

    /**
     * Closes the progress dialog first, then every DialogFragment in the activity's top-level
     * fragment list; fragments held by child fragment managers are not reached.
     */
    fun dismissDialogFragments() {
        dismissProgressDialog()
        (activity.supportFragmentManager.fragments)
            .filterIsInstance(DialogFragment::class.java)
            .forEach { it.dismiss() }
    }

    /**
     * True for CREATED, STARTED and RESUMED; false for INITIALIZED and DESTROYED, so nothing is
     * shown before onCreate or after destruction.
     */
    private fun isStateAtLeastCreated(): Boolean {
        return activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
    }

    /**
     * No manager or no fragment under the tag counts as not showing. A found fragment counts as
     * showing unless it is added, in which case its dialog's visibility decides (a dismissed
     * dialog's removal comes later).
     */
    private fun isDialogShowing(tag: String): Boolean {
        val manager = getSafeFragmentManager()
        return manager?.findFragmentByTag(tag)?.let {
            if(it.isAdded)
                (it as? DialogFragment)?.dialog?.isShowing != false
            else true
        } ?: false
    }

    /**
     * Yields null once the manager has saved its state; callers treat null as "do not show".
     */
    private fun getSafeFragmentManager(): FragmentManager? {
        return activity.supportFragmentManager.takeIf { !it.isStateSaved }
    }

    /**
     * Returns showFragmentDialog's result, so false means nothing was shown and the button
     * listener will never fire; a null tag falls back to ExistingDialogFragment's simple class
     * name.
     */
    fun showMessageDialog(
        title: DialogMessage? = null,
        message: DialogMessage,
        positiveButton: DialogButton,
        tag: String?
    ): Boolean {
        // A Resources message is formatted with its args through getString; a String message is
        // used as it is, and a null result leaves the message unset.
        val dialogMessageString: CharSequence? = when (message) {
            is DialogMessage.String -> message.text
            is DialogMessage.Resources -> activity.getString(message.resId, *message.args)
        }
        // setCancelable(false) is applied before create(), leaving the positive button as the way
        // to close the dialog.
        return DialogContext(activity)
            .apply {
                dialogMessageString?.also { setMessage(it) }
            }.apply {
                setPositiveButton(
                    positiveButton.resId,
                    DialogButtonListener(positiveButton)
                )
            }.setCancelable(false)
            .create().let {
                showFragmentDialog(
                    ExistingDialogFragment(it),
                    tag ?: ExistingDialogFragment::class.java.simpleName
                )
            }
    }
    /**
     * Any previous progress dialog is closed first, so at most one is referenced at a time.
     * ProgressDialog.show gets no title, indeterminate true and cancelable false; it bypasses the
     * fragment manager and therefore skips the lifecycle and saved-state checks.
     */
    fun showProgressDialog(@StringRes message: Int) {
        val context = activity
        val msg = context.getString(message)

        // Dismiss existing progress dialog if it exists
        progressDialog?.dismiss()

        // Show the progress dialog with the specified message
        progressDialog = ProgressDialog.show(activity, null, msg, true, false)
    }
    @JvmOverloads
    fun showDialogWithButtons(
        message: DialogMessage,
        positiveButton: DialogButton,
        negativeButton: DialogButton,
        neutralButton: DialogButton? = null,
        tag: String? = null
    ) = showMessageDialogWithButtons(message, positiveButton, negativeButton, neutralButton, tag)

    fun showMessageDialogWithButtons(
        message: DialogMessage,
        positiveButton: DialogButton,
        negativeButton: DialogButton,
        neutralButton: DialogButton? = null,
        tag: String? = null
    ) {
        val dialogMessageString: CharSequence? = when (message) {
            is DialogMessage.String -> message.text
            is DialogMessage.Resources -> activity.getString(message.resId, *message.args)
        }
        DialogContext(activity)
            .apply {
                // Unlike showMessageDialog, setMessage is called even when the resolved text is
                // null.
                setMessage(dialogMessageString)
            }.apply {
                setPositiveButton(
                    positiveButton.resId,
                    DialogButtonListener(positiveButton)
                )
            }.apply {
                setNegativeButton(
                    negativeButton.resId,
                    DialogButtonListener(negativeButton)
                )
            }.apply {
                // The neutral button is added only when one is passed, giving a two- or
                // three-button dialog.
                if (neutralButton != null) {
                    setNeutralButton(
                        neutralButton.resId,
                        DialogButtonListener(neutralButton)
                    )
                }
            }.setCancelable(false)
            .create().let {
                // The Boolean from showFragmentDialog is dropped, so callers cannot tell whether
                // the dialog appeared.
                showFragmentDialog(
                    ExistingDialogFragment(it),
                    tag ?: AlertDialog::class.java.simpleName
                )
            }
    }
    /**
     * False when nothing is shown: the state is not yet created, a dialog with the tag is
     * registered, or there is no fragment manager.
     */
    fun showFragmentDialog(fragment: DialogFragment, tag: String): Boolean {
        if (!isStateAtLeastCreated()) return false
        if (isDialogShowing(tag)) return false

        val manager = getSafeFragmentManager() ?: return false

        // show commits a fragment transaction that runs later, which is why isDialogShowing counts
        // a found but not yet added fragment as showing.
        fragment.show(manager, tag)
        return true
    }
    /**
     * Suspends until the OK button is pressed, or returns at once when the dialog is not shown.
     */
    suspend fun showInfoDialogSuspend(@StringRes dialogMessage: Int) {
        awaitInfoDialog(DialogMessage.Resources(dialogMessage))
    }
    /**
     * Resumes from the OK button, or at once when the dialog cannot be shown, for example because
     * an "InfoDialog" is already registered.
     */
    suspend fun awaitInfoDialog(dialogMessage: DialogMessage) {
        // suspendCoroutine does not react to cancellation, so a cancelled caller stays suspended
        // until OK is pressed. Each path resumes exactly once, because the button exists only when
        // shown is true.
        suspendCoroutine { continuation ->
            val shown = showMessageDialog(
                null,
                dialogMessage,
                DialogButton(R.string.common_ok) { continuation.resume(Unit) },
                "InfoDialog"
            )
            if (!shown) continuation.resume(Unit)
        }
    }

    fun dismissProgressDialog(){
        progressDialog?.dismiss()
        // Clearing the field makes later calls no-ops until showProgressDialog stores a new
        // dialog.
        progressDialog = null

    }

    suspend fun showSimpleInfoDialog(isSuccess: Boolean, @StringRes messageResId: Int) {
        // The progress dialog is closed before any check, so it is gone even when the success or
        // failure dialog is then skipped.
        dismissProgressDialog()

        val dialog = SuccessFailureDialogFragment()
        dialog.isSuccess = isSuccess
        dialog.messageResId = messageResId

        if (!isStateAtLeastCreated()) return
        // The tag is the fully qualified class name, unlike the simple names used elsewhere; an
        // already registered one blocks a second.
        if (isDialogShowing(SuccessFailureDialogFragment::class.java.name)) return

        val manager = getSafeFragmentManager() ?: return
        dialog.show(manager, SuccessFailureDialogFragment::class.java.name)

        // Cancellation during delay closes the dialog and is rethrown; any other exception here
        // is logged, not rethrown.
        try {
            // The dialog stays up for 1000 ms before it is dismissed.
            delay(1000)
            dialog.dismiss()
        }catch (e: CancellationException){
            dialog.dismissAllowingStateLoss()
            throw e
        }catch (e: Exception){
            AppLog.log("Could not close simple info dialog")
        }
    }
}
