/*
 * Holds the single navigation argument for the login screen and rebuilds it from a Bundle.
 * fromBundle reads the "arg" key, rejects a missing or null value with IllegalArgumentException,
 * and wraps what it finds; equality, hash code and text form all come from that one argument.
 */
package app.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.bravenex.wapploxx.cyvazo.screen.login.LoginFragment
import java.io.Serializable

class LoginFragmentArgs(
    public val arg: LoginFragment.Arguments,
) : NavArgs {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginFragmentArgs) return false
        if (this.arg != other.arg) return false
        return true
    }

    public override fun hashCode(): Int = arg.hashCode()

    public override fun toString(): String = "LoginFragmentArgs(arg=$arg)"

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // The class loader is set before reading so that a Parcelable value can be
            // unmarshalled into this app's own classes.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val __arg : LoginFragment.Arguments?
            if (bundle.containsKey("arg")) {
                // Only a Parcelable or Serializable type can be read back through Bundle.get; any
                // other argument type throws UnsupportedOperationException here.
                if (Parcelable::class.java.isAssignableFrom(LoginFragment.Arguments::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoginFragment.Arguments::class.java)) {
                    __arg = bundle.get("arg") as LoginFragment.Arguments?
                } else {
                    throw UnsupportedOperationException(LoginFragment.Arguments::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__arg == null) {
                    throw IllegalArgumentException("Argument \"arg\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"arg\" is missing and does not have an android:defaultValue")
            }
            return LoginFragmentArgs(__arg)
        }
    }
}
