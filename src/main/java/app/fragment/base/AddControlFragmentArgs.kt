/*
 * Holds the single required boolean navigation argument and rebuilds it from a Bundle, throwing
 * IllegalArgumentException when the "firstTime" key is absent instead of falling back to a
 * default.
 */
package app.fragment.base

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Определяет аргументы при навигации (передачи SafeArgs)
 */
data class AddControlFragmentArgs(
    val firstTime: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): app.fragment.base.AddControlFragmentArgs {
            __bundle.setClassLoader(app.fragment.base.AddControlFragmentArgs::class.java.classLoader)
            val __firstTime : Boolean
            // containsKey is checked first because getBoolean would return false for a missing
            // key.
            if (__bundle.containsKey("firstTime")) {
                __firstTime = __bundle.getBoolean("firstTime")
            } else {
                throw IllegalArgumentException("Required argument \"firstTime\" is missing and does not have an android:defaultValue")
            }
            return app.fragment.base.AddControlFragmentArgs(__firstTime)
        }
    }
}
