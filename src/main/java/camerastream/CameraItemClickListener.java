package camerastream;

import android.view.View;

/**
 * The position is fixed when the listener is made. A click reports whatever item then sits at that
 * index.
 */
public final class CameraItemClickListener implements View.OnClickListener {
    public final PresetAdapter adapter;
    public final int position;

    public CameraItemClickListener(PresetAdapter label, int i) {
        this.adapter = label;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PresetAdapter adapter = this.adapter;
        int position = this.position;
        v.b_2.e(adapter, "this$0");
        ng.l_2 callback = adapter.onPresetClick;
        // The item is looked up at click time, not when the listener is built.
        Object item = adapter.c.f.get(position);
        v.b_2.d(item, "getItem(position)");
        callback.v(item);
    }
}
