/*
 * Wraps a callback as a Runnable. Mode 0 invokes the callback directly. Every other mode hands it
 * to the input field class's static invokeActionDone instead.
 */
package ime;

import de.bravenex.styles.widget.AbusInputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements Runnable {
	public final int mode;
	public final Function0<Unit> callback;

    @Override
    public final void run() {
        switch (this.mode) {
			case 0:
				this.callback.invoke();
				return;
			default:
				AbusInputField.invokeActionDone(this.callback);
				return;
		}
    }

    public ActionRunnable(Function0<Unit> callback2, int mode2) {
		mode = mode2;
        this.callback = callback2;
    }
}
