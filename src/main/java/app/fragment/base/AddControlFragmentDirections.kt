/*
 * Builds the navigation actions that leave the add-control screen. The login action wraps a
 * LoginFragment.Arguments value in a NavDirections object that packs it into a Bundle under the
 * key "arg" whenever the navigator reads its arguments, while the other two actions carry only an
 * id and no arguments. Equality and hashing depend only on the wrapped argument, so two login
 * actions with equal arguments compare equal.
 */
package app.fragment.base

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.screen.login.LoginFragment
import java.io.Serializable

class AddControlFragmentDirections private constructor() {

    internal class ActionAddControlFragmentToLoginFragment(
        internal val arg: LoginFragment.Arguments,
    ) : NavDirections {
        override val actionId: Int = R.id.action_addControlFragment_to_loginFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check runs on the declared class each time the Bundle is built: a Parcelable
                // type is stored with putParcelable, otherwise a Serializable one with
                // putSerializable, and any other type throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(LoginFragment.Arguments::class.java)) {
                    result.putParcelable("arg", this.arg as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LoginFragment.Arguments::class.java)) {
                    result.putSerializable("arg", this.arg as Serializable)
                } else {
                    throw UnsupportedOperationException(LoginFragment.Arguments::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is ActionAddControlFragmentToLoginFragment) return false
            if (arg != other.arg) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = arg.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionAddControlFragmentToLoginFragment(arg=" + arg + ")"
        }
    }

    companion object {
        /**
         * Callers get only the NavDirections interface, while the concrete class stays internal.
         */
        fun actionAddControlFragmentToLoginFragment(arg: LoginFragment.Arguments): NavDirections =
            ActionAddControlFragmentToLoginFragment(arg)

        /** The manual code entry (typed hex code). */
        fun actionAddControlFragmentToEnterHexFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_addControlFragment_to_addControlManualFragment)

        /** Straight to the app settings destination. */
        fun actionAddControlFragmentToAppSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.appSettingsFragment)
    }
}
