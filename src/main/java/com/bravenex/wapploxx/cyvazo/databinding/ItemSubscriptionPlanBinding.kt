/*
 * Binds one subscription plan row: a LinearLayout root with four TextViews and a RadioButton.
 * inflate builds it from R.layout.item_subscription_plan and passes the root to bind. bind finds
 * the five children in constructor order and ends in missing at the first absent id.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R

/** View binding of layout item_subscription_plan, written by hand in the form the build tools generate. */
class ItemSubscriptionPlanBinding(
    private val rootView: LinearLayout,
    @JvmField val title: TextView,
    @JvmField val price: TextView,
    @JvmField val timePeriod: TextView,
    @JvmField val radioButton: RadioButton,
    @JvmField val savingsText: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSubscriptionPlanBinding {
            // attachToRoot false keeps the returned view as the row's own root, with layout params
            // taken from parent.
            val root = inflater.inflate(R.layout.item_subscription_plan, parent, false)
            // A null parent with attachToParent true is skipped by ?. without error.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemSubscriptionPlanBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(rootView: View): ItemSubscriptionPlanBinding {
            val title = ViewBindings.findChildViewById<TextView>(rootView, R.id.title)
                ?: return missing(rootView, R.id.title)
            val price = ViewBindings.findChildViewById<TextView>(rootView, R.id.price)
                ?: return missing(rootView, R.id.price)
            val timePeriod = ViewBindings.findChildViewById<TextView>(rootView, R.id.time_period)
                ?: return missing(rootView, R.id.time_period)
            val radioButton = ViewBindings.findChildViewById<RadioButton>(rootView, R.id.radio_button)
                ?: return missing(rootView, R.id.radio_button)
            val savingsText = ViewBindings.findChildViewById<TextView>(rootView, R.id.savings_text)
                ?: return missing(rootView, R.id.savings_text)
            // The cast to LinearLayout comes after all the lookups; a root of the wrong type
            // throws ClassCastException only once the five views exist.
            return ItemSubscriptionPlanBinding(rootView as LinearLayout, title, price, timePeriod, radioButton, savingsText)
        }

        /**
         * Always throws; its Nothing type is what lets it follow ?: return.
         */
        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
