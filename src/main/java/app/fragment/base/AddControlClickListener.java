/*
 * Routes a click on the add-control screen by an integer kind fixed at construction. Kind 0 hands
 * the click and its view to the fragment's camera button handler. Every other kind asks the
 * fragment's view model navigator to move to the manual add-control destination.
 */
package app.fragment.base;

import android.view.View;

import app.dialogs.AppNavigator;

import com.bravenex.wapploxx.cyvazo.R;
import com.bravenex.wapploxx.cyvazo.screen.add.AddControlFragment;

import java.util.Objects;

public final class AddControlClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: only 0 reaches the camera handler, and any other value,
     * negative or large, takes the manual navigation path.
     */
    public final int kind;
    public final AddControlFragment fragment;

    public AddControlClickListener(AddControlFragment addControlFragment, int kind) {
        this.kind = kind;
        this.fragment = addControlFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        AddControlFragment addControlFragment = this.fragment;
        switch (kind) {
            case 0:
                // The static handler receives both the fragment and the clicked view, so it can
                // act on the button that was pressed.
                AddControlFragment.onCameraButtonClick(addControlFragment, view);
                return;
            case 1: {
                AddControlFragment.Companion companion = AddControlFragment.Companion;
                v.b_2.e(addControlFragment, "this$0");
                // The navigator is read from the fragment's view model at click time, not stored
                // in this listener.
                AppNavigator appNavigator = addControlFragment.getViewModel().appNavigator;
                Objects.requireNonNull(AddControlFragmentDirections.Companion);
                AppNavigator.navigate$default(appNavigator, new o1.a_2(R.id_2.action_addControlFragment_to_addControlManualFragment), null, 2);
                return;
            }
            default: {
                AddControlFragment.Companion companion = AddControlFragment.Companion;
                v.b_2.e(addControlFragment, "this$0");
                AppNavigator appNavigator = addControlFragment.getViewModel().appNavigator;
                Objects.requireNonNull(AddControlFragmentDirections.Companion);
                AppNavigator.navigate$default(appNavigator, new o1.a_2(R.id_2.action_addControlFragment_to_addControlManualFragment), null, 2);
                return;
            }
        }
    }
}
