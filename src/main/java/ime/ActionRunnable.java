package ime;

import de.bravenex.styles.widget.AbusInputField;
import ng.a_2;

public final class ActionRunnable implements Runnable {
	public final int mode;
	public final a_2 callback;

    @Override
    public final void run() {
        switch (this.mode) {
			case 0:
				this.callback.b();
				return;
			default:
				AbusInputField.invokeActionDone(this.callback);
				return;
		}
    }

    public ActionRunnable(a_2 callback2, int mode2) {
		mode = mode2;
        this.callback = callback2;
    }
}
