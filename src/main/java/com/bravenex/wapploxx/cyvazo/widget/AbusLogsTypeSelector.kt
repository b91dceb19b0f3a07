package com.bravenex.wapploxx.cyvazo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import app.ui.anim.LogTypeClickListener
import com.bravenex.wapploxx.cyvazo.databinding.WidgetAbusLogsTypeSelectorBinding
import com.bravenex.wapploxx.cyvazo.R
import com.google.android.material.textview.MaterialTextView
import com.garlenor.cyvazo.dto.LogGroup

/**
 * Selector that highlights the selected [LogGroup] entry.
 * @param context Context.
 * @param attrs AttrSet.
 */
class AbusLogsTypeSelector(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs) {
    private val binding: WidgetAbusLogsTypeSelectorBinding = WidgetAbusLogsTypeSelectorBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private val selectedColor = ContextCompat.getColor(context, R.color.abus_deep_gray)
    private val unselectedColor = ContextCompat.getColor(context, R.color.abus_gray)

    private val groupViews: MutableList<Pair<LogGroup, MaterialTextView>> = ArrayList()

    /**
     * Replaces the entries with one label per group; a tap on a label selects it and hands its
     * group to [listener].
     */
    fun setLogGroups(logGroups: List<LogGroup>, listener: (LogGroup) -> Unit) {
        binding.logsTypeContainer.removeAllViews()
        groupViews.clear()
        logGroups.forEach { group ->
            val label = MaterialTextView(context).apply {
                text = group.name
                setTextColor(unselectedColor)
                setOnClickListener(LogTypeClickListener(this@AbusLogsTypeSelector, this, listener, group))
            }
            binding.logsTypeContainer.addView(label)
            groupViews.add(group to label)
        }
    }

    /**
     * Highlights the entry of [type]; with no entry for it, the selection stays as it is.
     */
    fun selectLogType(type: LogGroup?) {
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
}
