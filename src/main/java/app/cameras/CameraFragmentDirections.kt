/*
 * Describes the navigation from the cameras screen to the cameras pager. The companion factory
 * builds an action that carries three arguments, and the navigation component reads them through
 * actionId and arguments. Equality, hashing and toString all use the same three values, so two
 * actions with equal arguments compare equal.
 */
package app.cameras

import android.os.Bundle
import androidx.navigation.NavDirections
import com.bravenex.wapploxx.cyvazo.R

internal class CameraFragmentDirections private constructor() {
  public companion object {
    public fun actionCamerasFragmentToCamerasPagerFragment(hideControls: Boolean, selectedCameraId: Int, wapploxxId: Int): NavDirections =
        ActionCamerasFragmentToCamerasPagerFragment(hideControls, selectedCameraId, wapploxxId)
  }

  public class ActionCamerasFragmentToCamerasPagerFragment(
    public val hideControls: Boolean,
    public val selectedCameraId: Int,
    public val wapploxxId: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_camerasFragment_to_camerasPagerFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Bundle keys must match the argument names the destination reads, and each access to
        // arguments builds a new Bundle.
        result.putBoolean("hideControls", this.hideControls)
        result.putInt("selectedCameraId", this.selectedCameraId)
        result.putInt("wapploxxId", this.wapploxxId)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionCamerasFragmentToCamerasPagerFragment) return false
      if (this.hideControls != other.hideControls) return false
      if (this.selectedCameraId != other.selectedCameraId) return false
      if (this.wapploxxId != other.wapploxxId) return false
      return true
    }

    public override fun hashCode(): Int {
      // Starts from 1 or 0 for the Boolean, then folds in each Int times 31; for example, true, 2,
      // 3 gives (1*31+2)*31+3 = 1026.
      var result = if (hideControls) 1 else 0
      result = 31 * result + selectedCameraId
      result = 31 * result + wapploxxId
      return result
    }

    public override fun toString(): String =
        "ActionCamerasFragmentToCamerasPagerFragment(hideControls=${this.hideControls}, selectedCameraId=${this.selectedCameraId}, wapploxxId=${this.wapploxxId})"
  }
}
