/*
 * Supplies the single navigation action from the manual code entry screen to login. It packs the
 * LoginFragment.Arguments value into a Bundle under "arg" each time the arguments are read. The
 * storage method, Parcelable or Serializable, depends on the declared class, and any other type
 * throws UnsupportedOperationException.
 */
package app.fragment.base

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.screen.login.LoginFragment
import java.io.Serializable

/**
 * Определяет аргументы при навигации (передачи SafeArgs)
 */
class AddControlManualFragmentDirections private constructor() {

    internal class ActionAddControlManualFragmentToLoginFragment(
        internal val arg: LoginFragment.Arguments,
    ) : NavDirections {
        /**
         * Resource id of the navigation-graph action, which the navigator uses to find the target
         * destination.
         */
        override val actionId: Int = R.id.action_addControlManualFragment_to_loginFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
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

        /**
         * Two instances are equal when their wrapped arguments are equal. hashCode below uses the
         * same argument, which keeps the two consistent when actions are used in sets or as map
         * keys.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is ActionAddControlManualFragmentToLoginFragment) return false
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
            return "ActionAddControlManualFragmentToLoginFragment(arg=" + arg + ")"
        }
    }

    companion object {
        fun actionAddControlManualFragmentToLoginFragment(arg: LoginFragment.Arguments): NavDirections =
            ActionAddControlManualFragmentToLoginFragment(arg)
    }
}
