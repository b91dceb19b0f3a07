/*
 * Time picker view that hands its widgets and state to a TimePickerDelegate created in the
 * constructor. The getters, setters, enabled state and instance-state save and restore all forward
 * to that delegate. Hours cross this API as 0–23 and minutes as 0–59, and the delegate converts
 * hours to the 12-hour display when needed. Saved state is a BaseSavedState subclass that writes
 * hour, minute, the 24-hour flag and a fourth int after the super state.
 */
package de.bravenex.styles.dialog;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Locale;

import app.util.AppUtils;

public class TimePicker extends FrameLayout {
    public final TimePickerDelegate delegate;

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.timePickerStyle, 0);
        delegate = new TimePickerDelegate(this, context);
    }

    @Override
    public int getBaseline() {
        // The baseline comes from the hour wheel, so parent layouts align on the hour digits.
        return delegate.hourPicker.getBaseline();
    }

    @Override
    public boolean isEnabled() {
        return delegate.enabled;
    }

    public int getHour() {
        // Always an hour of day, even when the wheel shows 12-hour values.
        return delegate.getHour2();
    }

    public int getMinute() {
        return delegate.getMinute2();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state is a BaseSavedState; any other Parcelable throws ClassCastException.
        BaseSavedState ss = (BaseSavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        TimePickerDelegate delegate = this.delegate;

        // Only hour and minute are applied; the saved 24-hour flag is not read, so the current
        // mode stays. Restoring notifies the listener for each value that changed.
        if (ss instanceof TimePicker.AbstractTimePickerDelegate.SavedState) {
            TimePicker.AbstractTimePickerDelegate.SavedState savedState = (TimePicker.AbstractTimePickerDelegate.SavedState) ss;
            delegate.setHourInternal(savedState.hour, true);
            delegate.setMinuteInternal(savedState.minute);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        TimePickerDelegate delegate = this.delegate;
        return new TimePicker.AbstractTimePickerDelegate.SavedState(superState, delegate.getHour2(), delegate.getMinute2(), delegate.is24HourView);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // super runs first, then the delegate updates every child control and the flag that
        // isEnabled returns.
        delegate.setEnabledState(enabled);
    }

    public void setHour(int hour) {
        // Out-of-range input is clamped to 0–23 before conversion, and the listener is notified if
        // the hour changed.
        delegate.setHourInternal(AppUtils.clamp(hour, 0, 23), true);
    }

    public void setIs24HourView(Boolean is24Hour) {
        // null leaves the current mode unchanged.
        if (is24Hour == null) return;

        TimePickerDelegate delegate = this.delegate;
        // The hour is read before the flag flips because getHour2 interprets the wheel by mode.
        // Example: 12-hour mode, PM, wheel 3 gives 15. After the switch the range becomes 0–23,
        // getHour2 now reads 3, which is not 15, so the wheel is set to 15 without notifying. The
        // format must update before the range, which reads the hour pattern char.
        if (delegate.is24HourView != is24Hour) {
            int currentHour = delegate.getHour2();
            delegate.is24HourView = is24Hour;
            delegate.updateHourFormat();
            delegate.updateHourRange();
            delegate.setHourInternal(currentHour, false);
            delegate.updateAmPmControls();
        }
    }

    public void setMinute(int minute) {
        // Clamped to 0–59; the listener fires only if the minute actually changes.
        delegate.setMinuteInternal(AppUtils.clamp(minute, 0, 59));
    }

    public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
        TimePickerDelegate delegate = this.delegate;
        // Replaces any previous listener; null is allowed, since notifyTimeChanged checks for it.
        delegate.onTimeChangedListener = onTimeChangedListener;
    }

    /**
     * hourOfDay is in 24-hour form, as returned by getHour.
     */
    public interface OnTimeChangedListener {
        void onTimeChanged(TimePicker view, int hourOfDay, int minute);
    }

    /**
     * Base for the delegate: holds the host picker, the locale read once from the context's
     * configuration at construction, and the time-change listener.
     */
    public static abstract class AbstractTimePickerDelegate {
        public final TimePicker picker;
        public final Locale locale;
        public TimePicker.OnTimeChangedListener onTimeChangedListener;

        public AbstractTimePickerDelegate(TimePicker timePicker, Context context) {
            picker = timePicker;
            locale = context.getResources().getConfiguration().locale;
        }

        public static class SavedState extends BaseSavedState {
            /**
             * Used by the Parcelable machinery to rebuild state through the private Parcel
             * constructor.
             */
            public static final Parcelable.Creator<TimePicker.AbstractTimePickerDelegate.SavedState> CREATOR = new Parcelable.Creator() {
                @Override
                public Object createFromParcel(Parcel parcel) {
                    return new TimePicker.AbstractTimePickerDelegate.SavedState(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    return new TimePicker.AbstractTimePickerDelegate.SavedState[i];
                }
            };
            public final int hour;
            public final boolean is24HourView;
            public final int minute;
            public final int reserved;

            private SavedState(Parcel parcel) {
                super(parcel);
                // The read order must match writeToParcel exactly: hour, minute, 24-hour flag,
                // reserved.
                hour = parcel.readInt();
                minute = parcel.readInt();
                // The flag travels as an int, 1 for true and anything else for false.
                is24HourView = parcel.readInt() == 1;
                reserved = parcel.readInt();
            }

            public SavedState(Parcelable superState, int hour, int minute, boolean is24HourView) {
                super(superState);
                this.hour = hour;
                this.minute = minute;
                this.is24HourView = is24HourView;
                // This constructor always stores 0 in the fourth slot.
                reserved = 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                super.writeToParcel(parcel, flags);
                parcel.writeInt(hour);
                parcel.writeInt(minute);
                parcel.writeInt(is24HourView ? 1 : 0);
                parcel.writeInt(reserved);
            }
        }
    }
}
