/*
 * Navigation actions out of the control details screen, each carrying one WapploxxEntity under the
 * "wapploxx" key. Each action class pairs a fixed action id from R.id with an arguments Bundle.
 * That Bundle is rebuilt on every read of the property, so each navigation call gets a fresh one.
 */
package app.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.database.entity.WapploxxEntity
import java.io.Serializable

/**
 * With the private constructor, instances of the outer class are never made; only the nested
 * action classes are used.
 */
class ControlDetailsFragmentDirections private constructor() {
    data class ActionControlDetailsFragmentToWapploxxDetailsFragment(
        val wapploxx: WapploxxEntity,
    ) : NavDirections {
        override val actionId = R.id.action_controlDetailsFragment_to_wapploxxDetailsFragment
        override val arguments: Bundle
            /**
             * The suppression covers casts the compiler flags as impossible; the runtime
             * isAssignableFrom checks decide which cast actually runs.
             */
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Parcelable is tried before Serializable, so a type implementing both is stored
                // with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(WapploxxEntity::class.java)) {
                    result.putParcelable("wapploxx", this.wapploxx as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(WapploxxEntity::class.java)) {
                    result.putSerializable("wapploxx", this.wapploxx as Serializable)
                } else {
                    throw UnsupportedOperationException(WapploxxEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Same argument packing as the Wapploxx details action; only the destination action id
     * differs.
     */
    data class ActionControlDetailsFragmentToValsatorDetailsFragment(
        val wapploxx: WapploxxEntity,
    ) : NavDirections {
        override val actionId = R.id.action_controlDetailsFragment_to_valsatorDetailsFragment
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(WapploxxEntity::class.java)) {
                    result.putParcelable("wapploxx", this.wapploxx as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(WapploxxEntity::class.java)) {
                    result.putSerializable("wapploxx", this.wapploxx as Serializable)
                } else {
                    throw UnsupportedOperationException(WapploxxEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object
}
