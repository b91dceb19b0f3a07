/*
 * Binds the plan screen under a LinearLayout root: a toolbar, a subscription list with a text
 * view, and three buttons. The properties lack @JvmField, so Java callers use getters such as
 * getToolbar().
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bravenex.wapploxx.cyvazo.R
import de.bravenex.styles.widget.AbusToolbar

/** View binding of layout/fragment_plan.xml, written by hand: the views the plan screen uses. */
class FragmentPlanBinding(
	private val rootView: LinearLayout,
	val toolbar: AbusToolbar,
	val subscriptionList: RecyclerView,
	val subscriptionEmpty: TextView,
	val subscribeButton: Button,
	val offerButton: Button,
	val termsOfUseButton: Button,
) : ViewBinding {
	override fun getRoot(): LinearLayout = rootView

	companion object {
		/**
		 * bind checks nothing itself. A missing id fails at the constructor's non-null parameter
		 * check, and a view of the wrong class fails at the cast.
		 */
		@JvmStatic
		fun bind(view: View) = FragmentPlanBinding(
			view as LinearLayout, view.findViewById(R.id.toolbar), view.findViewById(R.id.subscription_list),
			view.findViewById(R.id.subscription_empty), view.findViewById(R.id.subscribe_button),
			view.findViewById(R.id.offer_button), view.findViewById(R.id.terms_of_use_button)
		)
	}
}
