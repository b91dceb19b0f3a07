/*
 * Gathers six scanner parts from a builder into final fields, casting each one to its expected
 * type.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode.j_2;
import com.google.android.gms.internal.mlkit_vision_barcode.l_2;

public final class ScannerComponents {
    public final ScannerSettings settings;
    public final l_2 client;
    public final j_2 dispatcher;
    public final CameraConfig cameraConfig;
    public final FrameConfig frameConfig;
    public final SessionConfig sessionConfig;

    /**
     * References are taken once here, so reassigning builder fields later does not change this
     * object. A builder field of the wrong type throws ClassCastException.
     */
    public ScannerComponents(ScannerBuilder builder) {
        settings = (ScannerSettings) builder.settings;
        client = (l_2) builder.client;
        dispatcher = (j_2) builder.dispatcher;
        cameraConfig = (CameraConfig) builder.cameraConfig;
        frameConfig = (FrameConfig) builder.frameConfig;
        sessionConfig = (SessionConfig) builder.sessionConfig;
    }
}
