/*
 * Rebuilds the legal HTML screen's title and link from a navigation Bundle. It throws
 * IllegalArgumentException if either key is absent or holds null.
 */
package app.onboard

import android.os.Bundle
import androidx.navigation.NavArgs

data class LegalHtmlFragmentArgs(val title: String, val link: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LegalHtmlFragmentArgs {
            val t: String
            // Sets the class loader before reading values, so the Bundle can unparcel them with
            // this class's loader.
            bundle.setClassLoader(LegalHtmlFragmentArgs::class.java.getClassLoader())
            if (bundle.containsKey("title")) {
                t = bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                // The title is read and checked first; a missing or null link only throws after
                // the title has passed.
                return LegalHtmlFragmentArgs(
                    t,
                    if (bundle.containsKey("link")) {
                        bundle.getString("link") ?: throw IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.")
                    } else {
                        throw IllegalArgumentException("Required argument \"link\" is missing and does not have an android:defaultValue")
                    }
                )
            }
            // Reached only when the title key is absent.
            throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
        }
    }
}
