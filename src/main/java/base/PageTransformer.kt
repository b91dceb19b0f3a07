package base

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** Fades the subscription intro pages in and out as they slide. */
class PageTransformer : ViewPager2.PageTransformer {
	override fun transformPage(page: View, position: Float) {
		page.alpha = 1f - abs(position).coerceAtMost(1f)
	}
}
