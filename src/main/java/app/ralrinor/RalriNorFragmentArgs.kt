/*
 * Reads the navigation argument controlWithUser from a Bundle into a data class, requiring the key
 * to be present and its value non-null.
 */
package app.ralrinor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import java.io.Serializable

data class RalriNorFragmentArgs(
  val controlWithUser: ControlWithUser
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RalriNorFragmentArgs {
      // Sets the class loader so the stored value can be unmarshalled into ControlWithUser's
      // classes.
      bundle.classLoader = RalriNorFragmentArgs::class.java.classLoader
      val __controlWithUser : ControlWithUser?
      if (bundle.containsKey("controlWithUser")) {
        // The value is read only when ControlWithUser implements Parcelable or Serializable;
        // otherwise UnsupportedOperationException is thrown before reading.
        if (Parcelable::class.java.isAssignableFrom(ControlWithUser::class.java) ||
            Serializable::class.java.isAssignableFrom(ControlWithUser::class.java)) {
          __controlWithUser = bundle.get("controlWithUser") as ControlWithUser?
        } else {
          throw UnsupportedOperationException(ControlWithUser::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null and a missing key both end in IllegalArgumentException, so
        // fromBundle never returns an empty argument.
        if (__controlWithUser == null) {
          throw IllegalArgumentException("Argument \"controlWithUser\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"controlWithUser\" is missing and does not have an android:defaultValue")
      }
      return RalriNorFragmentArgs(__controlWithUser)
    }
  }
}
