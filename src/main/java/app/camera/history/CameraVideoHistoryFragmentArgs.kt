/*
 * Reads the video history screen's arguments from a navigation Bundle: a required CameraEntity and
 * an optional HistoryDay. The entity follows the same rules as in CameraHistoryFragmentArgs and
 * throws when it is absent or null. The day defaults to null.
 */
package app.camera.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.dto.HistoryDay
import java.io.Serializable

public data class CameraVideoHistoryFragmentArgs(
  public val cameraEntity: CameraEntity,
  public val selectedDay: HistoryDay? = null,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CameraVideoHistoryFragmentArgs {
      // This is set before any get, so the stored Parcelable objects resolve to this app's
      // classes.
      bundle.setClassLoader(CameraVideoHistoryFragmentArgs::class.java.classLoader)
      val __cameraEntity : CameraEntity?
      if (bundle.containsKey("cameraEntity")) {
        if (Parcelable::class.java.isAssignableFrom(CameraEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(CameraEntity::class.java)) {
          __cameraEntity = bundle.get("cameraEntity") as CameraEntity?
        } else {
          throw UnsupportedOperationException(CameraEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The cast yields null for an explicitly stored null, and this check rejects that for the
        // non-null entity.
        if (__cameraEntity == null) {
          throw IllegalArgumentException("Argument \"cameraEntity\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cameraEntity\" is missing and does not have an android:defaultValue")
      }
      val __selectedDay : HistoryDay?
      if (bundle.containsKey("selectedDay")) {
        if (Parcelable::class.java.isAssignableFrom(HistoryDay::class.java) ||
            Serializable::class.java.isAssignableFrom(HistoryDay::class.java)) {
          __selectedDay = bundle.get("selectedDay") as HistoryDay?
        } else {
          throw UnsupportedOperationException(HistoryDay::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __selectedDay = null
      }
      return CameraVideoHistoryFragmentArgs(__cameraEntity, __selectedDay)
    }
  }
}
