/*
 * Builds navigation actions for the global controls, add-control and web-view destinations. Each
 * action pairs an action ID from generated resources with an argument Bundle. A new Bundle is
 * built on every read of arguments, keyed by fixed string names. The companion object offers
 * factory functions for two of the actions, and the web-view action is built through its
 * constructor.
 */
package app.nav

import android.os.Bundle
import android.os.Parcelable
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import java.io.Serializable
import androidx.navigation.NavDirections as Directions

class NavDirections {
    companion object {
        fun actionGlobalControlsFragment(autoLoginControl: ControlWithUser?) = ActionGlobalControlsFragment(autoLoginControl)

        fun actionGlobalAddControlFragment(firstTime: Boolean) = ActionGlobalAddControlFragment(firstTime)
    }

    data class ActionGlobalControlsFragment(
        val autoLoginControl: ControlWithUser?,
    ) : Directions {
        override val actionId: Int get() = R.id.action_global_controlsFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // The runtime class check prefers Parcelable over Serializable. A null
            // autoLoginControl is still written under the key through the nullable cast.
            if (Parcelable::class.java.isAssignableFrom(ControlWithUser::class.java)) {
                result.putParcelable("autoLoginControl", this.autoLoginControl as Parcelable?)
            } else
            if (Serializable::class.java.isAssignableFrom(ControlWithUser::class.java)) {
                result.putSerializable("autoLoginControl",
                        this.autoLoginControl as Serializable?)
            } else {
                // Reached on every arguments call if ControlWithUser implements neither interface.
                throw UnsupportedOperationException(ControlWithUser::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    data class ActionGlobalAddControlFragment(
        val firstTime: Boolean,
    ) : Directions {
        override val actionId: Int get() = R.id.action_global_addControlFragment

        /**
         * The flag is always written, so the key is present whether it is true or false.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("firstTime", this.firstTime)
            return result
        }
    }

    data class ActionGlobalWebViewFragment(
        val headline: String,
        val accent: String,
        val link: String,
    ) : Directions {
        /**
         * Unlike the other actions, this ID is stored once at construction rather than read
         * through a getter.
         */
        override val actionId: Int = R.id.action_global_webViewFragment

        /**
         * All three properties are non-null, so every key holds a string.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("headline", this.headline)
            result.putString("accent", this.accent)
            result.putString("link", this.link)
            return result
        }
    }
}
