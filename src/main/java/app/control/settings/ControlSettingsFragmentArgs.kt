/*
 * Rebuilds the control settings screen's navigation argument from a Bundle. It reads the same
 * "controlWithUser" key that the Directions actions write, and it fails fast with a descriptive
 * exception instead of returning a partly filled object.
 */
package app.control.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import java.io.Serializable

data class ControlSettingsFragmentArgs(
    val controlWithUser: ControlWithUser
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ControlSettingsFragmentArgs {
            // The class loader is set before any read so the Bundle can unmarshal the app's own
            // ControlWithUser class.
            bundle.classLoader = ControlSettingsFragmentArgs::class.java.classLoader
            val controlWithUser = when {
                bundle.containsKey("controlWithUser") -> {
                    if (!Parcelable::class.java.isAssignableFrom(ControlWithUser::class.java) &&
                        !Serializable::class.java.isAssignableFrom(ControlWithUser::class.java)
                    ) {
                        throw UnsupportedOperationException(ControlWithUser::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // A key that is present but holds null is rejected separately from a missing
                    // key, so each error message says which case happened.
                    bundle.get("controlWithUser") as ControlWithUser?
                        ?: throw IllegalArgumentException("Argument \"controlWithUser\" is marked as non-null but was passed a null value.")
                }
                else -> throw IllegalArgumentException("Required argument \"controlWithUser\" is missing and does not have an android:defaultValue")
            }
            return ControlSettingsFragmentArgs(controlWithUser)
        }
    }
}
