/*
 * Drives the hour, minute and AM/PM widgets inflated into the host TimePicker. The hour wheel
 * holds the displayed hour: 0–23 or 1–24 in 24-hour mode, and 1–12 or 0–11 in 12-hour mode
 * together with isAm; getHour2 turns that back into an hour of day. Hour format and range come
 * from the locale's best time pattern, so updateHourFormat must run before updateHourRange, which
 * reads hourPatternChar and hasPaddedHour. setHourInternal and setMinuteInternal write the wheels
 * and report changes through notifyTimeChanged.
 */
package de.bravenex.styles.dialog;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bravenex.wapploxx.cyvazo.R;

import java.util.Calendar;
import java.util.Formatter;
import java.util.Locale;

import ui.dialog.AmPmChangeListener;
import ui.dialog.AmPmClickListener;
import ui.dialog.HourChangeListener;
import ui.dialog.MinuteChangeListener;

public class TimePickerDelegate extends TimePicker.AbstractTimePickerDelegate {
    public final NumberPicker amPmPicker;
    public final Button amPmButton; // Only one of amPmPicker and amPmButton is non-null
    public final String[] amPmStrings;
    public final NumberPicker minutePicker;
    public final TextView divider;
    public final NumberPicker hourPicker;
    /**
     * Starts false, so the constructor sets up 12-hour mode until TimePicker.setIs24HourView
     * changes it.
     */
    public boolean is24HourView;
    public boolean isAm;
    public boolean enabled = true;
    /**
     * True when the locale pattern doubles the hour letter, as in "HH", which makes the hour wheel
     * pad to two digits.
     */
    public boolean hasPaddedHour;
    /**
     * First hour letter in the pattern (H, h, K or k); updateHourRange picks the wheel's range
     * from it.
     */
    public char hourPatternChar;

    public TimePickerDelegate(TimePicker timePicker, Context context) {
        super(timePicker, context);

        // With attachToRoot true, inflate returns the root, so this applies to the TimePicker
        // itself: it is skipped when a parent dispatches save and restore.
        LayoutInflater.from(context).inflate(
            R.layout.time_picker,
            timePicker,
            true
        ).setSaveFromParentEnabled(false);

        hourPicker = timePicker.findViewById(R.id.hour);
        hourPicker.setOnValueChangedListener(new HourChangeListener(this));

        divider = timePicker.findViewById(R.id.divider);
        if (divider != null) {
            // is24HourView is still false here, so the separator always comes from the 12-hour
            // skeleton.
            String skeleton = is24HourView ? "Hm" : "hm";
            String pattern = DateFormat.getBestDateTimePattern(locale, skeleton);
            // Example: pattern "h:mm a" has no 'H', 'h' at 0, start 1, 'm' at 2, so the separator
            // is substring(1, 2) = ":". With no 'm' after the hour, only the single character
            // after the hour letter is used.
            int hIndex = pattern.lastIndexOf('H');
            if (hIndex == -1) hIndex = pattern.lastIndexOf('h');
            String separator;
            if (hIndex == -1) {
                separator = ":";
            } else {
                int start = hIndex + 1;
                int mIndex = pattern.indexOf('m', start);
                separator = mIndex == -1
                    ? Character.toString(pattern.charAt(start))
                    : pattern.substring(start, mIndex);
            }
            divider.setText(separator);
        }

        minutePicker = timePicker.findViewById(R.id.minute);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setOnLongPressUpdateInterval(100);
        // Minutes always show two digits, e.g. 5 as "05".
        minutePicker.setFormatter(new TimePickerDelegate.TwoDigitFormatter());
        minutePicker.setOnValueChangedListener(new MinuteChangeListener(this));

        // Index 0 is AM and 1 is PM; updateAmPmControls and the AM/PM picker both rely on this
        // order.
        amPmStrings = new String[]{"AM", "PM"};

        View amPmView = timePicker.findViewById(R.id.amPm);
        // The layout's amPm view may be a Button, toggled by clicks, or a NumberPicker with values
        // 0–1; the other field stays null.
        if (amPmView instanceof Button) {
            amPmPicker = null;
            amPmButton = (Button) amPmView;
            amPmButton.setOnClickListener(new AmPmClickListener(this));
        } else {
            amPmButton = null;
            amPmPicker = (NumberPicker) amPmView;
            amPmPicker.setMinValue(0);
            amPmPicker.setMaxValue(1);
            amPmPicker.setDisplayedValues(amPmStrings);
            amPmPicker.setOnValueChangedListener(new AmPmChangeListener(this));
        }

        // Move the AM/PM control first for time formats with the AM/PM marker first
        if (DateFormat.getBestDateTimePattern(locale, "hm").startsWith("a")) {
            ViewGroup layout = timePicker.findViewById(R.id.timePickerLayout);
            layout.removeView(amPmView);
            layout.addView(amPmView, 0);

            // Swap AM/PM margins too in case they aren't symmetrical
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                amPmView.getLayoutParams();
            // Start and end margins are swapped so spacing mirrors once the control moves to the
            // front.
            int startMargin = params.getMarginStart();
            int endMargin = params.getMarginEnd();
            if (startMargin != endMargin) {
                params.setMarginStart(endMargin);
                params.setMarginEnd(startMargin);
            }
        }

        // Format first, since the range and its formatter depend on hourPatternChar and
        // hasPaddedHour.
        updateHourFormat();
        updateHourRange();
        updateAmPmControls();

        Calendar calendar = Calendar.getInstance(locale);
        // Seeds the wheels with the current local time. No listener can be set yet, so notifying
        // only sends the accessibility event.
        setHourInternal(calendar.get(Calendar.HOUR_OF_DAY), true);
        setMinuteInternal(calendar.get(Calendar.MINUTE));

        if (!enabled) {
            setEnabledState(false);
        }
    }

    /**
     * Example in 12-hour mode: wheel 12 with AM gives 0, wheel 12 with PM gives 12, wheel 3 with
     * PM gives 15, and a K-wheel 0 with PM gives 12.
     */
    public int getHour2() {
        int currentHour = hourPicker.getValue();
        if (is24HourView) {
            return currentHour;
        }

        return isAm ? currentHour % 12 : currentHour % 12 + 12;
    }

    /**
     * Takes the first hour letter in the locale's pattern. "HH:mm" gives 'H' padded, and "h:mm a"
     * gives 'h' unpadded. With no hour letter, hourPatternChar keeps its earlier value and
     * hasPaddedHour stays false.
     */
    public final void updateHourFormat() {
        String fmt = (is24HourView)
            ? "Hm"
            : "hm";
        String pattern = DateFormat.getBestDateTimePattern(locale, fmt);
        int len = pattern.length();
        hasPaddedHour = false;

        for (int i = 0; i < len; ++i) {
            char c = pattern.charAt(i);
            if (c == 'H' || c == 'h' || c == 'K' || c == 'k') {
                hourPatternChar = c;
                hasPaddedHour = (i + 1 < len && c == pattern.charAt(i + 1));
                break;
            }
        }
    }

    public int getMinute2() {
        return minutePicker.getValue();
    }

    /**
     * Sends an accessibility event from the host picker, then reports the hour of day and minute
     * to the listener, if one is set.
     */
    public final void notifyTimeChanged() {
        picker.sendAccessibilityEvent(4);
        if (onTimeChangedListener != null) {
            onTimeChangedListener.onTimeChanged(
                picker,
                getHour2(),
                getMinute2()
            );
        }
    }

    /**
     * Takes an hour of day. An unchanged hour returns early with no notification. In 12-hour mode,
     * 15 becomes PM 3, 0 becomes AM 12, and 12 stays PM 12.
     */
    public final void setHourInternal(int hour, boolean notifyTimeChanged) {
        if (hour == getHour2()) {
            return;
        }

        if (!is24HourView) {
            if (hour >= 12) {
                isAm = false;
                if (hour > 12) {
                    hour -= 12;
                }
            } else {
                isAm = true;
                if (hour == 0) {
                    hour = 12;
                }
            }
            // A 'K' wheel runs 0–11, so 12 is shown as 0 there.
            if (hourPatternChar == 'K') {
                hour %= 12;
            }
            // Keeps the AM/PM control in step with the isAm value just computed.
            updateAmPmControls();
        }

        hourPicker.setValue(hour);

        if (notifyTimeChanged) {
            notifyTimeChanged();
        }
    }

    /**
     * Applies the flag to minute, divider (if present), hour and whichever AM/PM control exists,
     * then stores it for TimePicker.isEnabled.
     */
    public void setEnabledState(boolean z) {
        minutePicker.setEnabled(z);
        TextView textView = divider;
        if (textView != null) {
            textView.setEnabled(z);
        }
        hourPicker.setEnabled(z);
        if (amPmPicker != null) {
            amPmPicker.setEnabled(z);
        } else {
            // The constructor sets exactly one AM/PM control, so amPmButton is non-null here.
            amPmButton.setEnabled(z);
        }
        enabled = z;
    }

    /**
     * Does no clamping; TimePicker.setMinute clamps before calling. An unchanged minute skips the
     * notification.
     */
    public void setMinuteInternal(int minute) {
        if (minute != getMinute2()) {
            minutePicker.setValue(minute);
            notifyTimeChanged();
        }
    }

    /**
     * Sets the visibility of whichever AM/PM control exists and, in 12-hour mode, shows the
     * current half by index into amPmStrings.
     */
    public final void updateAmPmControls() {
        int index;
        if (is24HourView) {
            if (amPmPicker != null) {
                amPmPicker.setVisibility(8);
            } else {
                amPmButton.setVisibility(8);
            }
        } else {
            index = isAm ? 0 : 1;
            if (amPmPicker != null) {
                amPmPicker.setValue(index);
                amPmPicker.setVisibility(0);
            } else {
                amPmButton.setText(amPmStrings[index]);
                amPmButton.setVisibility(0);
            }
        }
        picker.sendAccessibilityEvent(4);
    }

    /**
     * Range by mode and pattern letter: 'k' gives 1–24, other 24-hour letters 0–23, 'K' 0–11, and
     * other 12-hour letters 1–12. The formatter pads only when the pattern doubles the hour
     * letter; null shows plain numbers.
     */
    public final void updateHourRange() {
        if (is24HourView) {
            if (hourPatternChar == 'k') {
                hourPicker.setMinValue(1);
                hourPicker.setMaxValue(24);
            } else {
                hourPicker.setMinValue(0);
                hourPicker.setMaxValue(23);
            }
        } else {
            if (hourPatternChar == 'K') {
                hourPicker.setMinValue(0);
                hourPicker.setMaxValue(11);
            } else {
                hourPicker.setMinValue(1);
                hourPicker.setMaxValue(12);
            }
        }
        hourPicker.setFormatter(
            (!hasPaddedHour)
                ? null
                : new TimePickerDelegate.TwoDigitFormatter()
        );
    }

    /**
     * Reuses one StringBuilder and Formatter for every call. The buffer is cleared first, so
     * toString holds only the current value, e.g. 7 as "07". The formatter's locale is the default
     * at construction.
     */
    public static class TwoDigitFormatter implements NumberPicker.Formatter {
        public final StringBuilder buffer = new StringBuilder();
        public final Object[] args = new Object[1];
        public java.util.Formatter formatter;

        public TwoDigitFormatter() {
            formatter = new Formatter(buffer, Locale.getDefault());
        }

        @Override
        public String format(int value) {
            Locale.getDefault();
            args[0] = value;
            buffer.delete(0, buffer.length());
            formatter.format("%02d", args);
            return formatter.toString();
        }

    }
}
