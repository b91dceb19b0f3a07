/*
 * Empties the PIN field; submitPin runs it after the wrong-PIN shake.
 */
package cyvazo.pin

import com.bravenex.wapploxx.cyvazo.screen.pin.AskPinFragment

internal class ClearPinInputAction(private val fragment: AskPinFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.pin.setInputValue(null, false)
    }
}
