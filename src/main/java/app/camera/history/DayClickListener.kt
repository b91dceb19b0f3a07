package app.camera.history

import android.view.View

/**
 * Reports a click on a day of the strip with the day and its position at bind time.
 */
class DayClickListener<T>(
    private val onDayClick: (T, Int) -> Unit,
    private val day: T,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onDayClick(day, position)
    }
}
