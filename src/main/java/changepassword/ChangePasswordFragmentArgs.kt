/*
 * Rebuilds the change-password screen's navigation arguments from a Bundle, requiring a non-null
 * ControlWithUser stored under the key controlWithUser.
 */
package changepassword

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import java.io.Serializable

data class ChangePasswordFragmentArgs(
    val controlWithUser: ControlWithUser,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangePasswordFragmentArgs {
            // Setting the class loader first lets the bundle unmarshal the stored ControlWithUser
            // when it is read below.
            bundle.setClassLoader(ChangePasswordFragmentArgs::class.java.classLoader)
            return ChangePasswordFragmentArgs(
                controlWithUser = when {
                    // An absent key fails at once because the argument has no default value.
                    !bundle.containsKey("controlWithUser") -> throw IllegalArgumentException(
                        "Required argument \"controlWithUser\" is missing and does not have an android:defaultValue"
                    )

                    // The check is made on the declared class, not on the stored value; when it
                    // passes, a stored null still throws IllegalArgumentException, and a class
                    // neither Parcelable nor Serializable throws UnsupportedOperationException.
                    Parcelable::class.java.isAssignableFrom(ControlWithUser::class.java) ||
                            Serializable::class.java.isAssignableFrom(ControlWithUser::class.java) ->
                        bundle.get("controlWithUser") as ControlWithUser?
                            ?: throw IllegalArgumentException(
                                "Argument \"controlWithUser\" is marked as non-null but was passed a null value."
                            )

                    else -> throw UnsupportedOperationException(
                        "${ControlWithUser::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            )
        }
    }
}
