/*
 * Click handler for the three checkboxes of the locks filter widget. Each click toggles one unlock
 * method in the filter's set state: it adds the method when absent and removes it when present. It
 * then tints that checkbox from the updated set. The kind picks the method: 0 is Lock, 1 is
 * Hotkey, and any other value is Proxtagreader.
 */
package app.ui.anim;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bravenex.wapploxx.cyvazo.widget.LocksFilter;
import com.bravenex.wapploxx.cyvazo.widget.UnlockMethod;

import collections.SetUtils;

import intrinsics.Intrinsics;

public final class LocksFilterClickListener implements View.OnClickListener{

    public final int kind;
    /**
     * Holds the state and binding that are read and written on each click. Listeners built on the
     * same filter work on the same set.
     */
    public final LocksFilter filter;

    public LocksFilterClickListener(LocksFilter filter, int kind) {
        this.kind = kind;
        this.filter = filter;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
            {
                Intrinsics.checkNotNullParameter(filter, "this$0");

                // Toggle: if Lock is in the current set, the result of minus without it is stored;
                // otherwise plus with it. Example: {Lock, Hotkey} becomes {Hotkey}, and a second
                // click adds Lock back.
                filter.filterState.setValue(filter.filterState.getValue().contains(UnlockMethod.Lock) ?
                        SetUtils.minus(filter.filterState.getValue(), UnlockMethod.Lock):
                        SetUtils.plus(filter.filterState.getValue(), UnlockMethod.Lock));

                ImageView checkbox = (AppCompatImageView)  filter.binding.locksFilterWapplox;
                Intrinsics.checkNotNullExpressionValue(checkbox, "binding.locksFilterWapplox");
                // Read again after setValue, so the tint follows the stored set. Present gives the
                // active tint, absent the inactive one.
                if (filter.filterState.getValue().contains(UnlockMethod.Lock)) {
                    checkbox.setImageTintList(filter.activeTint);
                } else {
                    checkbox.setImageTintList(filter.inactiveTint);
                }
                break;
            }
            case 1:
            {
                Intrinsics.checkNotNullParameter(filter, "this$0");
                // Same toggle for Hotkey, tinting its own checkbox.
                filter.filterState.setValue(filter.filterState.getValue().contains(UnlockMethod.Hotkey) ?
                        SetUtils.minus(filter.filterState.getValue(), UnlockMethod.Hotkey) :
                        SetUtils.plus(filter.filterState.getValue(), UnlockMethod.Hotkey));

                ImageView checkbox = (AppCompatImageView) filter.binding.locksFilterHotkey;
                Intrinsics.checkNotNullExpressionValue(checkbox, "binding.locksFilterHotkey");
                if (filter.filterState.getValue().contains(UnlockMethod.Hotkey)) {
                    checkbox.setImageTintList(filter.activeTint);
                } else {
                    checkbox.setImageTintList(filter.inactiveTint);
                }
                break;
            }
            default:
            {
                Intrinsics.checkNotNullParameter(filter, "this$0");
                // Any kind other than 0 or 1 lands here and toggles Proxtagreader.
                filter.filterState.setValue(filter.filterState.getValue().contains(UnlockMethod.Proxtagreader) ?
                        SetUtils.minus(filter.filterState.getValue(), UnlockMethod.Proxtagreader) :
                        SetUtils.plus(filter.filterState.getValue(), UnlockMethod.Proxtagreader));
                ImageView checkbox = (AppCompatImageView)  filter.binding.locksFilterProxtagreader;
                Intrinsics.checkNotNullExpressionValue(checkbox, "binding.locksFilterProxtagreader");
                if (filter.filterState.getValue().contains(UnlockMethod.Proxtagreader)) {
                    checkbox.setImageTintList(filter.activeTint);
                } else {
                    checkbox.setImageTintList(filter.inactiveTint);
                }
                break;
            }
        }
    }
}
