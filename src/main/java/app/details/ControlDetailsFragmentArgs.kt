/*
 * Rebuilds the control details navigation arguments from a Bundle. Both keys must be present.
 * controlWithUser must be non-null and its type Parcelable or Serializable, while uuid may be
 * null.
 */
package app.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import java.io.Serializable

data class ControlDetailsFragmentArgs(
    val controlWithUser: ControlWithUser,
    val uuid: String?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ControlDetailsFragmentArgs {
            // Sets the class loader before any read so the stored ControlWithUser can be
            // unmarshalled with this app's classes.
            bundle.setClassLoader(ControlDetailsFragmentArgs::class.java.classLoader)
            return ControlDetailsFragmentArgs(
                bundle.run {
                    if (!containsKey("controlWithUser")) {
                        throw IllegalArgumentException("Required argument \"controlWithUser\" is missing and does not have an android:defaultValue")
                    }
                    // The type check happens at run time: if ControlWithUser is neither Parcelable
                    // nor Serializable, the read fails with UnsupportedOperationException instead
                    // of a cast error.
                    if (Parcelable::class.java.isAssignableFrom(ControlWithUser::class.java) || Serializable::class.java.isAssignableFrom(
                            ControlWithUser::class.java
                        )
                    ) {
                        get("controlWithUser") as ControlWithUser?
                    } else {
                        throw UnsupportedOperationException(ControlWithUser::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } ?: throw IllegalArgumentException("Argument \"controlWithUser\" is marked as non-null but was passed a null value."),
                bundle.run {
                    if (!containsKey("uuid")) {
                        throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
                    }
                    // A present key holding null yields a null uuid, which the nullable field
                    // accepts; only a missing key throws.
                    getString("uuid")
                }
            )
        }
    }
}
