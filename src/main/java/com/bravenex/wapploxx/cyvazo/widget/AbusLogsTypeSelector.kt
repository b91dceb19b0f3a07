package com.bravenex.wapploxx.cyvazo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import app.ui.anim.LogTypeClickListener
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.WidgetLogsTypeSelectorBinding
import com.google.android.material.textview.MaterialTextView
import com.garlenor.cyvazo.dto.LogGroup

/**
 * Selector that highlights the selected [LogGroup] entry.
 * @param context Context.
 * @param attrs AttrSet.
 */
class AbusLogsTypeSelector(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs) {
    private val binding: WidgetLogsTypeSelectorBinding = WidgetLogsTypeSelectorBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private val selectedColor = ContextCompat.getColor(context, R.color.abus_deep_gray)
    private val unselectedColor = ContextCompat.getColor(context, R.color.abus_gray)

    private val groupViews: MutableList<Pair<LogGroup, MaterialTextView>> = ArrayList()

    /**
     * Shows one entry per group, none selected; a tap highlights the entry and passes its group to
     * [listener].
     */
    fun setLogGroups(logGroups: List<LogGroup>, listener: (LogGroup) -> Unit) {
        binding.logsTypeContainer.removeAllViews()
        groupViews.clear()
        val padding = (12 * resources.displayMetrics.density).toInt()
        logGroups.forEach { group ->
            val label = MaterialTextView(context).apply {
                text = group.name
                setTextColor(unselectedColor)
                setPadding(padding, padding, padding, padding)
            }
            label.setOnClickListener(LogTypeClickListener(this, label, listener, group))
            groupViews.add(group to label)
            binding.logsTypeContainer.addView(label)
        }
    }

    /**
     * Highlights the entry of [type]; a group without an entry changes nothing.
     */
    fun selectLogType(type: LogGroup) {
        groupViews.firstOrNull { it.first == type }?.let { updateSelection(it.second) }
    }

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

    companion object {
        /** The index that stands for no selected entry. */
        const val NO_SELECTION = -1
    }
}
