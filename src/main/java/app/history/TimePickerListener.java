/*
 * Turns the hour and minute chosen in the picker into a LocalTime and passes it, with the
 * restartOnSet flag given at construction, to the history view model's filterChanged.
 */
package app.history;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.bravenex.wapploxx.cyvazo.screen.history.image.CameraImageHistoryFragment;

import java.time.LocalTime;

import v.Intrinsics;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
    /**
     * Forwarded unchanged as the second argument of filterChanged.
     */
    public final boolean restartOnSet;
    public final CameraImageHistoryFragment fragment;

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        CameraImageHistoryFragment cameraImageHistoryFragment = this.fragment;
        boolean restartOnSet = this.restartOnSet;
        CameraImageHistoryFragment.Companion companion = CameraImageHistoryFragment.Companion;
        Intrinsics.e(cameraImageHistoryFragment, "this$0");
        CameraImageHistoryViewModel viewModel = cameraImageHistoryFragment.getViewModel();
        // For example, hour 14 and minute 5 give 14:05; LocalTime.of throws DateTimeException if
        // either is out of range.
        LocalTime of = LocalTime.of(hour, minute);
        Intrinsics.d(of, "of(hour, minute)");
        viewModel.filterChanged(of, restartOnSet);
    }

    public TimePickerListener(CameraImageHistoryFragment cameraImageHistoryFragment, boolean restartOnSet) {
        this.fragment = cameraImageHistoryFragment;
        this.restartOnSet = restartOnSet;
    }
}
