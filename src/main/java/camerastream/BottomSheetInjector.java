/*
 * Injection contract; HiltBottomSheetFragment casts its generated component to it to inject
 * CameraPresetsFragment.
 */
package camerastream;

public interface BottomSheetInjector {
    void inject(CameraPresetsFragment fragment);
}
