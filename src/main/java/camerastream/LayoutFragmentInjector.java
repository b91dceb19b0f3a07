/*
 * Injection contract that HiltLayoutFragment uses to inject a CameraStreamFragment.
 */
package camerastream;

public interface LayoutFragmentInjector {
    void inject(CameraStreamFragment fragment);
}
