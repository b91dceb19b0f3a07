/*
 * Builds the navigation action from the PelneRa screen to the legal HTML screen, carrying a title
 * and a link. LegalHtmlAction is the only way to create it, because both the outer constructor and
 * the action class are private.
 */
package app.pelnera

import android.os.Bundle
import androidx.navigation.NavDirections
import com.bravenex.wapploxx.cyvazo.R

class PelneRaDirections private constructor() {
    companion object {
        fun LegalHtmlAction(title: String, link: String): NavDirections =
            ActionPelneRaFragmentToLegalHtmlFragment(title, link)
    }
    private class ActionPelneRaFragmentToLegalHtmlFragment(val title: String, val link: String) : NavDirections {
        override val actionId: Int
            get() = R.id.action_pelneRaFragment_to_legalHtmlFragment

        /**
         * A new Bundle is built on each access, with the values under the keys "title" and "link",
         * which the destination reads by those names.
         */
        override val arguments: Bundle get() {
            val __result = Bundle()
            __result.putString("title", title)
            __result.putString("link", link)
            return __result
        }

        /**
         * Two actions are equal only when both title and link match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other?.javaClass != javaClass) {
                return false
            }
            other as ActionPelneRaFragmentToLegalHtmlFragment
            if (title != other.title) {
                return false
            }
            if (link != other.link) {
                return false
            }
            return true
        }

        /**
         * Combines the same two fields with the multiplier 31, so equal actions hash alike.
         */
        override fun hashCode(): Int {
            var __result = title.hashCode()
            __result = 31 * __result + link.hashCode()
            return __result
        }

        override fun toString(): String {
            return "ActionPelneRaFragmentToLegalHtmlFragment(title=$title, link=$link)"
        }
    }
}
