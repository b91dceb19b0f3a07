/*
 * Declares the single call that fills a CameraImageHistoryFragment's injected dependencies.
 */
package app.history;

import com.bravenex.wapploxx.cyvazo.screen.history.image.CameraImageHistoryFragment;

public interface HistoryFragmentInjector {
    void inject(CameraImageHistoryFragment cameraImageHistoryFragment);
}
