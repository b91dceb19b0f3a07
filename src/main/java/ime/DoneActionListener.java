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

import c1.c0_2;
import ng.a_2;

public final class DoneActionListener implements TextView.OnEditorActionListener {
    public final EditText editText;
	public final a_2 doneAction;
	public final boolean hideImeEnabled;

	@Override
	public final boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
		boolean hideIme = this.hideImeEnabled;
		EditText editText = this.editText;
		a_2 callback = this.doneAction;
		// IME_ACTION_GO or IME_ACTION_DONE
		boolean done = actionID == 2 || actionID == 6;
		if (done) {
			if (hideIme) {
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
						// 8 is the IME insets type
						new c0_2(window, editText).a.a(8);
						editText.clearFocus();
					}
				}
			}
			Runnable action = callback != null ? new ActionRunnable(callback, 0) : null;
			editText.post(action);
		}
		return done;
	}

	public DoneActionListener(boolean hideImeEnabled2, EditText editText2, a_2 function0) {
		this.hideImeEnabled = hideImeEnabled2;
		this.editText = editText2;
		this.doneAction = function0;
	}
}
