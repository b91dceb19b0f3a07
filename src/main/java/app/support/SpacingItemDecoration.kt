/*
 * Pads every grid item by the same spacing on each side.
 */
package app.support

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Generic [RecyclerView.ItemDecoration] to space grid elements.
 */
class SpacingItemDecoration(
	private val verticalSpacing: Int,
	private val horizontalSpacing: Int
) : RecyclerView.ItemDecoration() {

	override fun getItemOffsets(outRect: Rect, view: View, p: RecyclerView, state: RecyclerView.State) {
		val params = view.layoutParams as RecyclerView.LayoutParams
		val position = params.viewLayoutPosition
		outRect.set(0, 0, 0, 0)
		// Offsetting the zeroed rect shifts both corners: vertical 4, horizontal 8 give left 8,
		// top 4, right 8, bottom 4.
		outRect.offset(horizontalSpacing, verticalSpacing)
	}

}
