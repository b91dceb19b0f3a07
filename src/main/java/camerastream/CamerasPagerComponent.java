package camerastream;

import com.bravenex.wapploxx.cyvazo.screen.cameradetails.CamerasPagerFragment;

/**
 * Cast target for the component returned by component() when HiltCamerasPagerFragment injects
 * its fragment.
 */
public interface CamerasPagerComponent {
    void inject(CamerasPagerFragment fragment);
}
