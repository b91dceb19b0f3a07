/*
 * Builds navigation requests that leave the controls screen. Each direction pairs a navigation
 * action id with a Bundle of arguments, and the Bundle is built anew every time `arguments` is
 * read. The companion hands out requests for only two destinations: the logged-in screen and app
 * settings. The app-settings request carries no arguments, while the logged-in request carries the
 * chosen control and an optional uuid.
 */
package app.controls

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import java.io.Serializable

class ControlsFragmentDirections private constructor() {
  companion object {
    /**
     * Returns a data class, so two requests with equal control and uuid compare equal.
     */
    fun actionControlsFragmentToLoggedIn(controlWithUser: ControlWithUser, uuid: String?):
        NavDirections = ActionControlsFragmentToLoggedIn(controlWithUser, uuid)

    fun actionControlsFragmentToAppSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_controlsFragment_to_appSettingsFragment)
  }

  data class ActionControlsFragmentToAddControlFragment(
    val firstTime: Boolean
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_controlsFragment_to_addControlFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // The receiving screen must read the flag under this same key, firstTime.
      result.putBoolean("firstTime", this.firstTime)
      return result
    }
  }

  data class ActionControlsFragmentToControlSettingsFragment(
    val controlWithUser: ControlWithUser
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_controlsFragment_to_controlSettingsFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // The check is made on the declared class, not on the runtime object, so the same branch is
      // taken for every instance. If ControlWithUser implements neither interface, reading
      // `arguments` throws UnsupportedOperationException instead of navigating.
      if (Parcelable::class.java.isAssignableFrom(ControlWithUser::class.java)) {
        result.putParcelable("controlWithUser", this.controlWithUser as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ControlWithUser::class.java)) {
        result.putSerializable("controlWithUser", this.controlWithUser as Serializable)
      } else {
        throw UnsupportedOperationException(ControlWithUser::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  data class ActionControlsFragmentToLoggedIn(
    val controlWithUser: ControlWithUser,
    val uuid: String?
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_controlsFragment_to_loggedIn

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(ControlWithUser::class.java)) {
        // Either branch stores the control under the key controlWithUser, which the destination
        // must match.
        result.putParcelable("controlWithUser", this.controlWithUser as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ControlWithUser::class.java)) {
        result.putSerializable("controlWithUser", this.controlWithUser as Serializable)
      } else {
        throw UnsupportedOperationException(ControlWithUser::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A null uuid is still stored under the key uuid, with a null value.
      result.putString("uuid", this.uuid)
      return result
    }
  }
}
