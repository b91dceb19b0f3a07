package app.dispatch;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.List;

import camera2compat.CameraManagerCompat;

public class CameraIdSelector {
    /**
     * Returns null when lensFacing is null. It also returns null unless both ids "0" and "1" are
     * listed and the single check below matches.
     */
    public static String selectCameraIdByLensFacing(CameraManagerCompat cameraManagerCompat, Integer lensFacing, List<String> cameraIds) throws CameraAccessExceptionCompat {
        String cameraId = null;
        if (lensFacing == null) {
            return null;
        }

        // 只处理同时存在 "0" 和 "1" 两个相机 id 的情况
        if (cameraIds.contains("0") && cameraIds.contains("1")) {
            // A request for facing 1 gives "0" only when camera "0" reports LENS_FACING 1. A
            // request for facing 0 gives "1" only when camera "1" reports 0.
            if (lensFacing.intValue() == 1) {
                if (cameraManagerCompat.getCameraCharacteristics("0").get(CameraCharacteristics.LENS_FACING).intValue() == 1) {
                    cameraId = "0";
                }
            } else if (lensFacing.intValue() == 0) {
                if (cameraManagerCompat.getCameraCharacteristics("1").get(CameraCharacteristics.LENS_FACING).intValue() == 0) {
                    cameraId = "1";
                }
            }
        }
        return cameraId;
    }
}
