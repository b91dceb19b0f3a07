/*
 * Converts the three navigation arguments of the cameras pager screen between a typed object and a
 * Bundle, using the keys hideControls, selectedCameraId and wapploxxId. toBundle writes all three
 * keys, and fromBundle reads them back. fromBundle rejects a bundle that lacks any of them.
 */
package camerastream

import android.os.Bundle
import androidx.navigation.NavArgs

data class CamerasPagerFragmentArgs(
    val hideControls: Boolean,
    val selectedCameraId: Int,
    val wapploxxId: Int,
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putBoolean("hideControls", this.hideControls)
        bundle.putInt("selectedCameraId", this.selectedCameraId)
        bundle.putInt("wapploxxId", this.wapploxxId)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CamerasPagerFragmentArgs {
            // The class loader is set before any value is read, so unparcelled values resolve with
            // this class's loader.
            bundle.classLoader = CamerasPagerFragmentArgs::class.java.classLoader
            val hideControls: Boolean
            val selectedCameraId: Int
            val wapploxxId: Int
            // Keys are checked in the order hideControls, selectedCameraId, wapploxxId, and the
            // first missing one decides the IllegalArgumentException message. For example, a
            // bundle holding only hideControls fails with the selectedCameraId message.
            if (bundle.containsKey("hideControls")) {
                hideControls = bundle.getBoolean("hideControls")
                if (bundle.containsKey("selectedCameraId")) {
                    selectedCameraId = bundle.getInt("selectedCameraId")
                    if (bundle.containsKey("wapploxxId")) {
                        wapploxxId = bundle.getInt("wapploxxId")
                        return CamerasPagerFragmentArgs(
                            hideControls, selectedCameraId, wapploxxId)
                    } else {
                        throw IllegalArgumentException(
                            "Required argument \"wapploxxId\" is missing and does not have an android:defaultValue")
                    }
                } else {
                    throw IllegalArgumentException(
                        "Required argument \"selectedCameraId\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"hideControls\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
