/*
 * Builds the navigation action from the GDPR note screen to the legal HTML screen. The action
 * carries a title and a link as string arguments.
 */
package app.onboard

import android.os.Bundle
import androidx.navigation.NavDirections
import com.bravenex.wapploxx.cyvazo.R

class GdprNoteFragmentDirections private constructor() {
    data class ActionGdprNoteFragmentToLegalHtmlFragment(val title: String, val link: String) :
        NavDirections {
        override val actionId: Int get() = R.id.action_gdprNoteFragment_to_legalHtmlFragment

        /**
         * A new Bundle is built on each read. Its keys are the same ones
         * LegalHtmlFragmentArgs.fromBundle looks up.
         */
        override val arguments: Bundle get() =
            Bundle().apply {
                putString("title", title)
                putString("link", link)
            }
    }

    companion object {
        fun actionGdprNoteFragmentToLegalHtmlFragment(title: String, link: String): NavDirections =
            ActionGdprNoteFragmentToLegalHtmlFragment(title, link)
    }
}
