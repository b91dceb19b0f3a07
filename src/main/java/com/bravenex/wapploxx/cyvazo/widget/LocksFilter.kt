/*
 * Offers three toggle icons and a search field that filter by unlock method and by text. Each icon
 * adds or removes its UnlockMethod in filterState and swaps its tint between active and inactive.
 * Typed text goes into searchState. Both are exposed as read-only Flows, so collectors receive the
 * current value at once and then every change.
 */
package com.bravenex.wapploxx.cyvazo.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.WidgetLocksFilterBinding
import ime.doOnEnter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class LocksFilter(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding = WidgetLocksFilterBinding.inflate(LayoutInflater.from(context), this, false).also {
        addView(it.root)
    }
    private var inactiveTint = ContextCompat.getColorStateList(context, R.color.abus_gray)
    private var activeTint = ContextCompat.getColorStateList(context, R.color.abus_deep_gray)

    /**
     * All three methods start selected, so every icon starts with the active tint. Each click
     * swaps in a new set, which makes the StateFlow emit.
     */
    private val filterState = MutableStateFlow(setOf(UnlockMethod.Lock, UnlockMethod.Hotkey, UnlockMethod.Proxtagreader))
    private val searchState = MutableStateFlow("")

    val filter: Flow<Set<UnlockMethod>>
        get() = filterState
    val search: Flow<String>
        get() = searchState

    init {
        // Tints are derived from the initial set, so a different default keeps the icons in step.
        binding.locksFilterWapplox.let { item ->
            if (filterState.value.contains(UnlockMethod.Lock))
                item.imageTintList = activeTint
            else
                item.imageTintList = inactiveTint
        }
        binding.locksFilterHotkey.let { item ->
            if (filterState.value.contains(UnlockMethod.Hotkey))
                item.imageTintList = activeTint
            else
                item.imageTintList = inactiveTint
        }
        binding.locksFilterProxtagreader.let { item ->
            if (filterState.value.contains(UnlockMethod.Proxtagreader))
                item.imageTintList = activeTint
            else
                item.imageTintList = inactiveTint
        }
        // The wapplox icon toggles UnlockMethod.Lock. The tint follows the value read before the
        // toggle, so a method that was selected turns inactive.
        binding.locksFilterWapplox.setOnClickListener {
            val selected = filterState.value.contains(UnlockMethod.Lock)
            filterState.value = if (selected) filterState.value - UnlockMethod.Lock else filterState.value + UnlockMethod.Lock
            binding.locksFilterWapplox.imageTintList = if (selected) inactiveTint else activeTint
        }
        binding.locksFilterHotkey.setOnClickListener {
            val selected = filterState.value.contains(UnlockMethod.Hotkey)
            filterState.value = if (selected) filterState.value - UnlockMethod.Hotkey else filterState.value + UnlockMethod.Hotkey
            binding.locksFilterHotkey.imageTintList = if (selected) inactiveTint else activeTint
        }
        binding.locksFilterProxtagreader.setOnClickListener {
            val selected = filterState.value.contains(UnlockMethod.Proxtagreader)
            filterState.value = if (selected) filterState.value - UnlockMethod.Proxtagreader else filterState.value + UnlockMethod.Proxtagreader
            binding.locksFilterProxtagreader.imageTintList = if (selected) inactiveTint else activeTint
        }
        binding.locksFilterEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // A StateFlow ignores a value equal to the current one, so edits that leave the
                // text unchanged emit nothing; null becomes an empty string.
                searchState.value = s?.toString().orEmpty()
            }
        })
        // Clearing focus on the layout passes to its focused child, which takes focus from the
        // text field when doOnEnter fires.
        binding.locksFilterEdittext.doOnEnter {
            clearFocus()
        }
    }

    /**
     * Focus listeners set on the widget are attached to the text field, so callers see the field's
     * focus changes rather than the layout's.
     */
    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        binding.locksFilterEdittext.onFocusChangeListener = listener
    }

    companion object {
        const val defaultMode = 0
    }
}
