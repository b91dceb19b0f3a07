/*
 * Turns clicks on pan, tilt and zoom buttons into calls on the PtzFragment's view model. The
 * action code given at construction selects the call. Codes 0 to 3 call move with Right, Left, Up
 * and Down in that order. Code 4 calls zoom with In, and any other code calls zoom with Out. A
 * single class can serve all six buttons, each built with its own code.
 */
package camerastream;

import android.view.View;

import com.bravenex.ipcamapi.data.ICMovement;
import com.bravenex.ipcamapi.data.ICZoom;

public final class PtzButtonListener implements View.OnClickListener {
    /**
     * Read on every click; it is final, so a listener always sends the same command.
     */
    public final int action;
    public final PtzFragment control;


    /**
     * The fragment comes first and the code second, the reverse of the field order.
     */
    public PtzButtonListener(PtzFragment label, int i) {
        this.action = i;
        this.control = label;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Example: action 3 reaches case 3 and moves Down; action 5 or -1 reaches default and
        // zooms Out.
        switch (action) {
            case 0:
                {
                    PtzFragment fragment = this.control;
                    PtzFragment.Companion companion = PtzFragment.Companion;
                    // Throws NullPointerException if the listener was built with a null fragment,
                    // before the view model is reached.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.getViewModel().move(ICMovement.Right);
                    return;
                }
            case 1:
                {
                    PtzFragment fragment = this.control;
                    PtzFragment.Companion companion = PtzFragment.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.getViewModel().move(ICMovement.Left);
                    return;
                }
            case 2:
                {
                    PtzFragment fragment = this.control;
                    PtzFragment.Companion companion = PtzFragment.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.getViewModel().move(ICMovement.Up);
                    return;
                }

            case 3:
                {
                    PtzFragment fragment = this.control;
                    PtzFragment.Companion companion = PtzFragment.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.getViewModel().move(ICMovement.Down);
                    return;
                }
            // The only code that zooms in; zooming out has no case of its own.
            case 4:
                {
                    PtzFragment fragment = this.control;
                    PtzFragment.Companion companion = PtzFragment.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.getViewModel().zoom(ICZoom.In);
                    return;
                }
            // Catches every code other than 0 to 4, so any unexpected code zooms out.
            default:
                {
                    PtzFragment fragment = this.control;
                    PtzFragment.Companion companion = PtzFragment.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.getViewModel().zoom(ICZoom.Out);
                    return;
                }
        }
    }
}
