package com.bravenex.wapploxx.cyvazo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import b3.ItemLogHeaderBinding
import com.bravenex.wapploxx.cyvazo.R
import com.google.android.material.textview.MaterialTextView
import com.garlenor.cyvazo.dto.LogGroup

/**
 * Selector that highlights the selected [LogGroup] entry.
 * @param context Context.
 * @param attrs AttrSet.
 */
class AbusLogsTypeSelector(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs) {
    private val binding: ItemLogHeaderBinding = ItemLogHeaderBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private val selectedColor = ContextCompat.getColor(context, R.color.abus_deep_gray)
    private val unselectedColor = ContextCompat.getColor(context, R.color.abus_gray)

    private val groupViews: List<Pair<LogGroup, MaterialTextView>> = ArrayList()

    /**
     * Highlights [textView] and resets all other entries.
     */
    fun updateSelection(textView: MaterialTextView) {
        // A textView not in groupViews leaves every listed entry in the unselected state.
        groupViews.forEach { pair ->
            pair.second.run {
                if(pair.second == textView) {
                    setTextColor(selectedColor)
                    // The check mark goes in the end (right) slot at its intrinsic size, and the
                    // drawable is fetched anew on each call.
                    setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ContextCompat.getDrawable(this@AbusLogsTypeSelector.context, R.drawable.check_row), null
                    )
                }
                else {
                    setTextColor(unselectedColor)
                    // Clearing all four slots removes a check mark left by an earlier selection.
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
        }
    }
}
