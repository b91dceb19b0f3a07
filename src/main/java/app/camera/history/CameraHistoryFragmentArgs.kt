/*
 * Reads the camera history screen's single required argument, a CameraEntity, back out of a
 * navigation Bundle.
 */
package app.camera.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import java.io.Serializable

public data class CameraHistoryFragmentArgs(
  public val cameraEntity: CameraEntity,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CameraHistoryFragmentArgs {
      // Setting the class loader lets the stored entity be unmarshalled with this app's classes.
      bundle.setClassLoader(CameraHistoryFragmentArgs::class.java.classLoader)
      val __cameraEntity : CameraEntity?
      if (bundle.containsKey("cameraEntity")) {
        if (Parcelable::class.java.isAssignableFrom(CameraEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(CameraEntity::class.java)) {
          __cameraEntity = bundle.get("cameraEntity") as CameraEntity?
        } else {
          throw UnsupportedOperationException(CameraEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__cameraEntity == null) {
          throw IllegalArgumentException("Argument \"cameraEntity\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cameraEntity\" is missing and does not have an android:defaultValue")
      }
      return CameraHistoryFragmentArgs(__cameraEntity)
    }
  }
}
