/*
 * On each value change, recomputes the listener's completion flag. It counts as complete only when
 * progress is exactly 1.0F, so 0.999F stays incomplete.
 */
package app.progress;

import value.ValueSource;

public final class ProgressCompletionHandler implements ValueSource.Listener {
    public final ProgressListener listener;

    @Override
    public final void onValueChanged() {
        ProgressListener listener = this.listener;
        listener.setComplete(listener.progress.getValue() == 1.0F);
    }

    public ProgressCompletionHandler(ProgressListener listener) {
        this.listener = listener;
    }
}
