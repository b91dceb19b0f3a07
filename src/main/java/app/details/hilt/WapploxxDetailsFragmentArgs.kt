/*
 * Builds the details screen's navigation arguments from a Bundle and requires a non-null Wapploxx
 * entity under the key "wapploxx".
 */
package app.details.hilt

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.bravenex.wapploxx.cyvazo.database.entity.WapploxxEntity
import java.io.Serializable

data class WapploxxDetailsFragmentArgs(
    val wapploxx: WapploxxEntity,
) : NavArgs {
    companion object {
        /**
         * This lets Java callers call fromBundle on the class itself.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): WapploxxDetailsFragmentArgs {
            // The app's class loader is set so the stored entity can be rebuilt from the bundle.
            bundle.classLoader = WapploxxDetailsFragmentArgs::class.java.classLoader
            val wapploxx: WapploxxEntity?
            if (!bundle.containsKey("wapploxx")) {
                // The argument has no default, so a missing key is an error.
                throw IllegalArgumentException("Required argument \"wapploxx\" is missing and does not have an android:defaultValue")
            } else {
                // This runtime check fails with UnsupportedOperationException unless the entity
                // type implements Parcelable or Serializable.
                if (!Parcelable::class.java.isAssignableFrom(WapploxxEntity::class.java) && !Serializable::class.java.isAssignableFrom(
                        WapploxxEntity::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        WapploxxEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                wapploxx = bundle.get("wapploxx") as WapploxxEntity?
                if (wapploxx == null) {
                    // A key that is present but holds null is rejected the same way as a missing
                    // key.
                    throw IllegalArgumentException(
                        """Argument "wapploxx" is marked as non-null but was passed a null value."""
                    )
                } else {
                    return WapploxxDetailsFragmentArgs(wapploxx)
                }
            }
        }
    }
}
