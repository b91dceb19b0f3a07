/*
 * Rebuilds the screen's navigation argument from a Bundle, demanding a non-null entity under the
 * key "wapploxx".
 */
package app.valsator

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.bravenex.wapploxx.cyvazo.database.entity.WapploxxEntity
import java.io.Serializable

data class ValsatorDetailsFragmentArgs(
	val wapploxx: WapploxxEntity,
) : NavArgs {

	companion object {

		@JvmStatic
		fun fromBundle(bundle: Bundle): ValsatorDetailsFragmentArgs {
			// Set before reading so the bundle can load the entity's class when it unpacks the
			// stored value.
			bundle.classLoader = ValsatorDetailsFragmentArgs::class.java.classLoader
			val entity: WapploxxEntity?
			@Suppress("DEPRECATION")
			if (bundle.containsKey("wapploxx").not()) {
				// A key holding null passes this check and fails later instead.
				throw IllegalArgumentException("Required argument \"wapploxx\" is missing and does not have an android:defaultValue")
			}
			// The entity class must be Parcelable or Serializable; otherwise an
			// UnsupportedOperationException is thrown.
			if (Parcelable::class.java.isAssignableFrom(WapploxxEntity::class.java) || Serializable::class.java.isAssignableFrom(WapploxxEntity::class.java)) {
				entity = bundle.get("wapploxx") as WapploxxEntity?
				if (entity == null) {
					throw IllegalArgumentException("Argument \"wapploxx\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw UnsupportedOperationException(WapploxxEntity::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
			}
			return ValsatorDetailsFragmentArgs(
				entity
			)
		}
	}
}
