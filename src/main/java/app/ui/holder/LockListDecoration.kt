/*
 * Decorates a RecyclerView of lock or log rows in one of two modes, fixed by the constructor. The
 * adapter constructor selects spacing mode, where getItemOffsets pads each row by 10dp at the
 * sides and 5dp above and below. A TutorialItem at position 0 gets only the bottom padding. The
 * context constructor selects dashed-divider mode, with zero offsets and onDraw painting a
 * drawable under chosen rows. Each mode depends on the field its own constructor sets:
 * locksAdapter for spacing, dashedDivider for drawing.
 */
package app.ui.holder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bravenex.wapploxx.cyvazo.App
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dto.TutorialItem
import app.logs.LogHeaderItem
import app.logs.LogItem
import app.logs.LogsSkeletonItem
import androidx.core.view.get

class LockListDecoration : RecyclerView.ItemDecoration {

    private var dashedDivider: Drawable? = null
    private var locksAdapter: LockListAdapter? = null

    private var type = Type.DIVIDER_SPACING

    constructor(context: Context) {
        type = Type.DASHED_DIVIDER
        dashedDivider = ContextCompat.getDrawable(context, R.drawable.divider_padded)!!
    }

    constructor(locksAdapter: LockListAdapter) {
        type = Type.DIVIDER_SPACING
        this.locksAdapter = locksAdapter
    }

    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        when (type) {
            Type.DASHED_DIVIDER -> outRect.set(0, 0, 0, 0)
            Type.DIVIDER_SPACING -> {
                // Reset to zero first so the sides the tutorial branch leaves unset carry no
                // earlier value.
                outRect.set(0, 0, 0, 0)

                val currentList = locksAdapter!!.currentList

                // getOrNull lets an empty list pass without throwing; only a tutorial entry at the
                // head of the list, checked at position 0, takes the bottom-only branch.
                val isTutorialItemOverride = currentList.getOrNull(0) is TutorialItem
                        && itemPosition == 0

                if (!isTutorialItemOverride) {
                    outRect.left = App.Companion.dpToPx(10).toInt()
                    outRect.right = App.Companion.dpToPx(10).toInt()
                    outRect.bottom = App.Companion.dpToPx(5).toInt()
                    outRect.top = App.Companion.dpToPx(5).toInt()
                } else {
                    // If it's the TutorialItem at position 0, only apply bottom padding
                    outRect.bottom = App.Companion.dpToPx(5).toInt()
                }
            }
        }
    }

    // Draws the dashed divider below log rows that are not followed by a header, and below skeleton rows
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        when (type) {
            Type.DASHED_DIVIDER -> {
                val dividerLeft = parent.paddingLeft
                val dividerRight = parent.width - parent.paddingRight

                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    // Only adjacent pairs of visible children are compared, so the last visible
                    // child never gets a divider, skeleton rows included.
                    if (childCount > i + 1) {
                        val child1 = parent[i]
                        val child2 = parent[i + 1]

                        val holder1 = parent.getChildViewHolder(child1)
                        val holder2 = parent.getChildViewHolder(child2)

                        if ((holder1 is LogItem.LogItemHolder &&
                                    holder2 !is LogHeaderItem.LogHeaderViewHolder)
                            || holder1 is LogsSkeletonItem.LogsSkeletonHolder
                        ) {
                            val child = parent.getChildAt(i)

                            val params = child.layoutParams as RecyclerView.LayoutParams

                            // The divider starts below the child's bottom margin and is as tall as
                            // the drawable; for example, bottom 200, margin 4 and intrinsic height
                            // 2 give bounds from 204 to 206.
                            val dividerTop = child.bottom + params.bottomMargin
                            val dividerBottom = dividerTop + dashedDivider!!.intrinsicHeight

                            dashedDivider!!.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                            dashedDivider!!.draw(c)
                        }
                    }
                }
            }

            Type.DIVIDER_SPACING -> Unit
        }
    }

    private enum class Type {
        DASHED_DIVIDER,
        DIVIDER_SPACING
    }
}
