/*
 * Rebuilds the camera image history navigation arguments from a Bundle. The camera entity is
 * required, while instant and selectedDay fall back to -1 and null when their keys are absent.
 * fromBundle reads each key in turn and throws before building the object if a required value is
 * missing or null.
 */
package app.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.dto.HistoryDay
import java.io.Serializable

data class CameraImageHistoryArgs(
    val cameraEntity: CameraEntity,
    val instant: Long = -1L,
    val selectedDay: HistoryDay? = null
) : NavArgs {

    /**
     * The text uses the name CameraImageHistoryFragmentArgs rather than this class's name, so logs
     * show that label.
     */
    override fun toString(): String =
        "CameraImageHistoryFragmentArgs(cameraEntity=$cameraEntity, instant=$instant, selectedDay=$selectedDay)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraImageHistoryArgs {
            // Setting the class loader first lets Parcelable or Serializable values in the bundle
            // be unmarshalled with this app's classes when they are read below.
            bundle.classLoader = CameraImageHistoryArgs::class.java.classLoader
            val __cameraEntity: CameraEntity?
            if (bundle.containsKey("cameraEntity")) {
                // The check is made on the declared class, not on the stored value, so its result
                // is the same on every call for a given build.
                if (Parcelable::class.java.isAssignableFrom(CameraEntity::class.java) ||
                    Serializable::class.java.isAssignableFrom(CameraEntity::class.java)
                ) {
                    __cameraEntity = bundle.get("cameraEntity") as CameraEntity?
                } else {
                    throw UnsupportedOperationException(CameraEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected the same way as a missing key
                // would be.
                if (__cameraEntity == null) {
                    throw IllegalArgumentException("Argument \"cameraEntity\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cameraEntity\" is missing and does not have an android:defaultValue")
            }
            val __instant: Long
            // A bundle without "instant" gives -1, which matches the constructor default, so both
            // ways of building the arguments agree.
            if (bundle.containsKey("instant")) {
                __instant = bundle.getLong("instant")
            } else {
                __instant = -1
            }
            val __selectedDay: HistoryDay?
            if (bundle.containsKey("selectedDay")) {
                if (Parcelable::class.java.isAssignableFrom(HistoryDay::class.java) ||
                    Serializable::class.java.isAssignableFrom(HistoryDay::class.java)
                ) {
                    // Unlike cameraEntity, a stored null is accepted here and passed on as no
                    // selected day.
                    __selectedDay = bundle.get("selectedDay") as HistoryDay?
                } else {
                    throw UnsupportedOperationException(HistoryDay::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedDay = null
            }
            return CameraImageHistoryArgs(__cameraEntity, __instant, __selectedDay)
        }
    }
}
