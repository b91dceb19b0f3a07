/*
 * Handles editor actions from an EditText. On a completion action it can hide the soft keyboard
 * and clear focus, then posts the done callback to the view's message queue. The callback is
 * wrapped in an ActionRunnable with mode 0, so it is invoked directly when the post runs. Other
 * actions are left untouched.
 */
package ime;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DoneActionListener implements TextView.OnEditorActionListener {
    public final EditText editText;
	public final Function0<Unit> doneAction;
	public final boolean hideImeEnabled;

	@Override
	public final boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
		boolean hideIme = this.hideImeEnabled;
		EditText editText = this.editText;
		Function0<Unit> callback = this.doneAction;
		// IME_ACTION_GO or IME_ACTION_DONE
		boolean done = actionID == 2 || actionID == 6;
		if (done) {
			if (hideIme) {
				// API 30 and later use the platform WindowInsetsController of the view itself.
				// Focus is cleared even when that controller is null.
				if (Build.VERSION.SDK_INT >= 30) {
					WindowInsetsController mgr = editText.getWindowInsetsController();
					if (mgr != null) {
						mgr.hide(WindowInsets.Type.ime());
					}
					editText.clearFocus();
				} else {
					Context context = editText.getContext();
					Activity activity = ContextUtils.findActivity(context);
					Window window = activity == null ? null : activity.getWindow();
					if (window != null) {
						new WindowInsetsControllerCompat(window, editText).hide(WindowInsetsCompat.Type.ime());
						editText.clearFocus();
					}
				}
			}
			Runnable action = callback != null ? new ActionRunnable(callback, 0) : null;
			// Posting defers the callback until the view's handler runs it, after this listener
			// has returned.
			editText.post(action);
		}
		// Returning true only for the two completion actions marks those as consumed by this
		// listener.
		return done;
	}

	public DoneActionListener(boolean hideImeEnabled2, EditText editText2, Function0<Unit> function0) {
		this.hideImeEnabled = hideImeEnabled2;
		this.editText = editText2;
		this.doneAction = function0;
	}
}
