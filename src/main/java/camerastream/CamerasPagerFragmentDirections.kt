/*
 * Builds the navigation action from the cameras pager to the camera history screen, carrying one
 * camera. The action id comes from the generated resource class R, and the arguments bundle stores
 * the camera under the key cameraEntity.
 */
package camerastream

import android.os.Bundle
import android.os.Parcelable
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import androidx.navigation.NavDirections
import java.io.Serializable

class CamerasPagerFragmentDirections private constructor() {
    data class ActionCamerasPagerFragmentToCameraHistoryFragment(
        val cameraEntity: CameraEntity
    ) : NavDirections {
        override val actionId: Int get() =
            R.id.action_camerasPagerFragment_to_cameraHistoryFragment

        override val arguments: Bundle get() {
            val bundle = Bundle()
            // Parcelable is tried before Serializable, so a camera type implementing both is
            // stored as Parcelable. A type implementing neither fails only when arguments is read.
            if (Parcelable::class.java.isAssignableFrom(CameraEntity::class.java)) {
                bundle.putParcelable("cameraEntity", this.cameraEntity as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CameraEntity::class.java)) {
                bundle.putSerializable("cameraEntity", this.cameraEntity as Serializable)
            } else {
                throw UnsupportedOperationException("${ CameraEntity::class.java.name } must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }
    }

    companion object
}
