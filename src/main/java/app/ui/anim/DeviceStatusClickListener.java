/*
 * Click handler for the device status widget. Whatever the kind, a click passes the bound alarm
 * system status to the widget's status click callback, and does nothing when no callback is set.
 * The kind value does not change behaviour; the cases differ only in the parameter name given to
 * the null check.
 */
package app.ui.anim;

import android.view.View;

import com.bravenex.wapploxx.cyvazo.dto.AlarmSystemStatus;
import com.bravenex.wapploxx.cyvazo.widget.DeviceStatusView;

import functions.Function1;

import intrinsics.Intrinsics;

/**
 * Alarm status handling
 */
public final class DeviceStatusClickListener implements View.OnClickListener {

    /**
     * Any int is accepted. Values 0 to 4 and the default branch all act the same.
     */
    public final int kind;
    public final DeviceStatusView statusView;
    /**
     * Passed unchanged to the callback; the instance chosen at construction is reused on every
     * click.
     */
    public final AlarmSystemStatus system;

    public DeviceStatusClickListener(DeviceStatusView statusView, AlarmSystemStatus system, int kind) {
        this.kind = kind;
        this.statusView = statusView;
        this.system = system;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
            {
                Intrinsics.checkNotNullParameter(statusView, "this$0");
                Intrinsics.checkNotNullParameter(system, "$system");
                // Read at click time rather than at construction, so a callback assigned or
                // replaced after this listener was made still receives the click.
                Function1 listener = statusView.onDeviceStatusClickedListener;
                // Null means no callback is registered, and the click is dropped without effect.
                if (listener != null) {
                    listener.invoke(system);
                }
                break;

            }
            case 1:
            {
                Intrinsics.checkNotNullParameter(statusView, "this$0");
                Intrinsics.checkNotNullParameter(system, "$system");
                Function1 listener = statusView.onDeviceStatusClickedListener;
                if (listener != null) {
                    listener.invoke(system);
                }
                break;
            }
            case  2:
            {
                // Same as the other cases; only the name in the null-check message differs.
                Intrinsics.checkNotNullParameter(statusView, "this$0");
                Intrinsics.checkNotNullParameter(system, "$alarmSystemStatus");
                Function1 listener = statusView.onDeviceStatusClickedListener;
                if (listener != null) {
                    listener.invoke(system);
                }
                break;
            }
            case 3:
            {
                Intrinsics.checkNotNullParameter(statusView, "this$0");
                Intrinsics.checkNotNullParameter(system, "$system");
                Function1 listener = statusView.onDeviceStatusClickedListener;
                if (listener != null) {
                    listener.invoke(system);
                }
                break;
            }
            case  4:
            {
                Intrinsics.checkNotNullParameter(statusView, "this$0");
                Intrinsics.checkNotNullParameter(system, "$system");
                Function1 listener = statusView.onDeviceStatusClickedListener;
                if (listener != null) {
                    listener.invoke(system);
                }
                break;
            }
            default:
            {
                Intrinsics.checkNotNullParameter(statusView, "this$0");
                Intrinsics.checkNotNullParameter(system, "$alarmSystemStatus");
                Function1 listener = statusView.onDeviceStatusClickedListener;
                if (listener != null) {
                    listener.invoke(system);
                }
                break;
            }
        }
    }
}
