/*
 * Injection contract; HiltCameraControlFragment casts its generated component to it to fill
 * PtzFragment.
 */
package camerastream;

public interface CameraControlInjector {
    void inject(PtzFragment fragment);
}
