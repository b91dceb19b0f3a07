/*
 * Exposes a seek bar through the Int property seekbarValue. Reading it maps the raw progress into
 * one of five bands, while writing it assigns the number to progress unchanged. The init block
 * attaches a SeekBarSnapListener, built with this widget, as the change listener.
 */
package com.bravenex.wapploxx.cyvazo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bravenex.wapploxx.cyvazo.databinding.WidgetAbusSeekBarBinding
import com.bravenex.wapploxx.cyvazo.R
import app.ui.anim.SeekBarSnapListener

/**
 * Wraps a seek bar whose progress is mapped to one of the values
 * 10, 20, 50, 100 and 200.
 *
 * @param context The Context.
 * @param attrs The AttributeSet.
 */
class AbusSeekBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    internal val binding = WidgetAbusSeekBarBinding.inflate(LayoutInflater.from(context), this, true)

    internal val midGrayColor: Int = ContextCompat.getColor(context, R.color.abus_mid_gray)
    internal val deepGrayColor: Int = ContextCompat.getColor(context, R.color.abus_deep_gray)

    /**
     * Renames the generated property setter on the JVM so it does not clash with the explicit
     * setSeekbarValue(Int) method.
     */
    @set:JvmName("assignSeekbarValue")
    var seekbarValue: Int
        set(value) = setSeekbarValue(value)
        get() = when (binding.seekBar.progress) {
            in 0..12 -> 10
            in 13..39 -> 20
            in 40..59 -> 50
            in 60..87 -> 100
            else -> 200
        }

    fun setSeekbarValue(value: Int) {
        binding.seekBar.progress = value
    }

    init {
            binding.root.run {
                binding.seekBar.setOnSeekBarChangeListener(SeekBarSnapListener(this@AbusSeekBar))
            }
    }
}
