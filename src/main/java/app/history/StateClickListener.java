/*
 * Opens a time picker for one end of the history time filter: type 0 passes state.filterFrom with
 * true, any other type passes state.filterTo with false.
 */
package app.history;

import android.view.View;

import com.bravenex.wapploxx.cyvazo.screen.history.image.CameraImageHistoryFragment;

import v.Intrinsics;

public final class StateClickListener implements View.OnClickListener {
    /**
     * 0 selects the start time; every other value selects the end time.
     */
    public final int type;
    public final CameraImageHistoryFragment fragment;
    public final CameraImageHistoryViewModel.State state;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CameraImageHistoryFragment cameraImageHistoryFragment = this.fragment;
                CameraImageHistoryViewModel.State state = this.state;
                // The filter times come from the state captured at construction, so a newer state
                // is only seen once a new listener is built.
                Intrinsics.e(cameraImageHistoryFragment, "this$0");
                Intrinsics.e(state, "$state");
                CameraImageHistoryFragment.showTimePicker(cameraImageHistoryFragment, state.filterFrom, true);
                return;
            default:
                CameraImageHistoryFragment cameraImageHistoryFragment2 = this.fragment;
                CameraImageHistoryViewModel.State state2 = this.state;
                Intrinsics.e(cameraImageHistoryFragment2, "this$0");
                Intrinsics.e(state2, "$state");
                CameraImageHistoryFragment.showTimePicker(cameraImageHistoryFragment2, state2.filterTo, false);
                return;
        }
    }

    public StateClickListener(CameraImageHistoryFragment cameraImageHistoryFragment, CameraImageHistoryViewModel.State state, int i) {
        this.type = i;
        this.fragment = cameraImageHistoryFragment;
        this.state = state;
    }
}
