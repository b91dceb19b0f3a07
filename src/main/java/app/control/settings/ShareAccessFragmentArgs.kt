/*
 * Rebuilds the navigation argument for the share access screen from a Bundle, requiring a non-null
 * ControlWithUser under the key controlWithUser.
 */
package app.control.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import java.io.Serializable

data class ShareAccessFragmentArgs(
    val controlWithUser: ControlWithUser
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareAccessFragmentArgs {
            // Sets the class loader first so the Bundle can unmarshal ControlWithUser when the
            // value is read.
            bundle.classLoader = ShareAccessFragmentArgs::class.java.classLoader
            val __controlWithUser: ControlWithUser?
            if (bundle.containsKey("controlWithUser")) {
                // Only a Parcelable or Serializable type can be read from a Bundle; any other type
                // fails with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ControlWithUser::class.java) ||
                    Serializable::class.java.isAssignableFrom(ControlWithUser::class.java)) {
                    __controlWithUser = bundle.get("controlWithUser") as ControlWithUser?
                } else {
                    throw UnsupportedOperationException(ControlWithUser::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected with IllegalArgumentException,
                // just like a missing key.
                if (__controlWithUser == null) {
                    throw IllegalArgumentException("Argument \"controlWithUser\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"controlWithUser\" is missing and does not have an android:defaultValue")
            }
            return ShareAccessFragmentArgs(__controlWithUser)
        }
    }
}
