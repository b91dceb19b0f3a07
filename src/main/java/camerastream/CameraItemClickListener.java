/*
 * Forwards a click on a preset row to the adapter's onPresetClick callback. It passes the item
 * found at the captured position in the adapter's current list.
 */
package camerastream;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CameraItemClickListener implements View.OnClickListener {
    public final PresetAdapter adapter;
    public final int position;

    public CameraItemClickListener(PresetAdapter label, int i) {
        this.adapter = label;
        // The position is fixed when the listener is built and is not re-read at click time.
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PresetAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Function1 callback = adapter.getOnPresetClick();
        // List.get throws IndexOutOfBoundsException if the current list no longer has this
        // position.
        Object item = adapter.getCurrentList().get(position);
        // A null item throws NullPointerException before the callback is invoked.
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        callback.invoke(item);
    }
}
