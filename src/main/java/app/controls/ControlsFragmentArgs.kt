/*
 * Builds the screen's navigation arguments from a Bundle. fromBundle first sets the class loader
 * so the stored object can be read, then requires the key to be present, and checks that
 * ControlWithUser is Parcelable or Serializable before it casts the value.
 */
package app.controls

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import java.io.Serializable

data class ControlsFragmentArgs(
    val autoLoginControl: ControlWithUser?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ControlsFragmentArgs {
            bundle.setClassLoader(ControlsFragmentArgs::class.java.classLoader)
            val __key: String = "autoLoginControl"
            // A missing key throws, but a key that is present with a null value gives arguments
            // with a null control.
            if (!bundle.containsKey(__key)) {
                throw IllegalArgumentException("Required argument \"autoLoginControl\" is missing and does not have an android:defaultValue")
            } else {
                val control: ControlWithUser?
                if (!Parcelable::class.java.isAssignableFrom(ControlWithUser::class.java) && !Serializable::class.java.isAssignableFrom(ControlWithUser::class.java)) {
                    throw UnsupportedOperationException(ControlWithUser::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // A stored value of another type makes this cast throw ClassCastException.
                    control = bundle.get("autoLoginControl") as ControlWithUser?
                    return ControlsFragmentArgs(control)
                }
            }
        }
    }
}
