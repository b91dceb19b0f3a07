/*
 * Navigation directions from the camera history screen to the image details screen.
 * actionToImageDetails wraps the image record, title and transition name in a NavDirections. Its
 * arguments getter builds a new Bundle on each read, keyed "cameraImage", "title" and
 * "transitionName".
 */
package app.camera.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dto.CameraImageRecord
import java.io.Serializable

@Suppress("CHANGING_ARGUMENTS_EXECUTION_ORDER_FOR_NAMED_VARARGS")
public class CameraHistoryDirections private constructor() {
  public companion object {
    public fun actionToImageDetails(
      cameraImage: CameraImageRecord,
      title: String,
      transitionName: String,
    ): NavDirections = ActionCameraHistoryFragmentToImageDetailsFragment(cameraImage, title, transitionName)
  }

  public data class ActionCameraHistoryFragmentToImageDetailsFragment(
    public val cameraImage: CameraImageRecord,
    public val title: String,
    public val transitionName: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_cameraHistoryFragment_to_imageDetailsFragment

    public override val arguments: Bundle
      get() {
        val __result = Bundle()
        // The record type is checked at runtime, and Parcelable is tried before Serializable. A
        // type that is neither throws when arguments is read, not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(CameraImageRecord::class.java)) {
          __result.putParcelable("cameraImage", this.cameraImage as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CameraImageRecord::class.java)) {
          __result.putSerializable("cameraImage", this.cameraImage as Serializable)
        } else {
          throw UnsupportedOperationException(CameraImageRecord::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        __result.putString("title", this.title)
        __result.putString("transitionName", this.transitionName)
        return __result
      }
  }
}
