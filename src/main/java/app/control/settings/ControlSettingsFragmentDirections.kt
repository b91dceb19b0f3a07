/*
 * Builds the navigation actions that leave the control settings screen, each carrying the same
 * ControlWithUser under the key "controlWithUser". A caller hands an action to the navigation
 * controller. The controller reads actionId to pick the destination and reads arguments to fill
 * that destination's Bundle. The three actions differ only in actionId and toString text, and each
 * repeats the same Bundle code.
 */
package app.control.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import java.io.Serializable

class ControlSettingsFragmentDirections {
    data class ToShareAccessAction(val controlWithUser: ControlWithUser) :
        NavDirections {
        /**
         * The destination comes from this generated resource id at navigation time, so the id must
         * match an action declared in the navigation graph.
         */
        override val actionId: Int = R.id.action_controlSettingsFragment_to_shareAccessFragment

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // Parcelable is tried before Serializable, so a class that implements both is
                // always stored with putParcelable. The check is made on the declared class, so
                // the cast that follows it cannot fail. The getter builds a new Bundle on each
                // read.
                if (Parcelable::class.java.isAssignableFrom(ControlWithUser::class.java)) {
                    bundle.putParcelable("controlWithUser", controlWithUser as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ControlWithUser::class.java)) {
                    bundle.putSerializable("controlWithUser", controlWithUser as Serializable)
                } else {
                    // This is reached only if ControlWithUser implements neither interface. It is
                    // thrown when arguments is read, not when the action is constructed.
                    throw UnsupportedOperationException(ControlWithUser::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return bundle
            }

        /**
         * Overridden so that logs show the action's navigation name rather than the data class
         * name.
         */
        override fun toString(): String =
            "ActionControlSettingsFragmentToShareAccessFragment(controlWithUser=$controlWithUser)"
    }


    data class ToChangePasswordAction(val controlWithUser: ControlWithUser) :
        NavDirections {
        override val actionId: Int =
            R.id.action_deviceSettingsFragment_to_changePasswordFragment

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ControlWithUser::class.java)) {
                    bundle.putParcelable("controlWithUser", controlWithUser as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ControlWithUser::class.java)) {
                    bundle.putSerializable("controlWithUser", controlWithUser as Serializable)
                } else {
                    throw UnsupportedOperationException(ControlWithUser::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return bundle
            }

        override fun toString(): String =
            "ActionDeviceSettingsFragmentToChangePasswordFragment(controlWithUser=$controlWithUser)"
    }

    data class ToRalriNorAction(val controlWithUser: ControlWithUser) :
        NavDirections {
        override val actionId: Int =
            R.id.action_deviceSettingsFragment_to_ralriNorFragment

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ControlWithUser::class.java)) {
                    bundle.putParcelable("controlWithUser", controlWithUser as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ControlWithUser::class.java)) {
                    bundle.putSerializable("controlWithUser", controlWithUser as Serializable)
                } else {
                    throw UnsupportedOperationException(ControlWithUser::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return bundle
            }

        override fun toString(): String =
            "ActionDeviceSettingsFragmentToRalriNorFragment(controlWithUser=$controlWithUser)"
    }

    companion object
}
