package app.barcode.proto

import com.qualevan.beagle.common.configuration.Text

/**
 * Wraps plain strings as debug-menu texts.
 */
object FirebaseInAppLogger {
    fun toText(text: CharSequence): Text = Text.CharSequence(text)
}
