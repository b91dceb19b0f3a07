/*
 * Inflates or binds layout fragment_subscription and exposes its root LinearLayout with a
 * ViewPager2, its TabLayout and a subscribe button. Both inflate overloads end in the
 * three-argument one, which inflates detached, adds the root to the parent when asked, and passes
 * it to bind. bind fails with NullPointerException naming the first required view it cannot find.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R

/** View binding of layout fragment_subscription, written by hand in the form the build tools generate. */
class SubscriptionBinding(
    private val rootView: LinearLayout,
    @JvmField val viewPager: ViewPager2,
    @JvmField val viewPagerTabs: TabLayout,
    @JvmField val subscribeButton: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SubscriptionBinding {
            // Detached inflation returns the layout's own root while still using the parent's
            // layout params.
            val root = inflater.inflate(R.layout.fragment_subscription, parent, false)
            // No add happens when the parent is null, whatever attachToParent says.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): SubscriptionBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(rootView: View): SubscriptionBinding {
            // The pager is looked up first, then the tabs, then the button; a gap stops binding
            // there.
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(rootView, R.id.view_pager)
                ?: return missing(rootView, R.id.view_pager)
            val viewPagerTabs = ViewBindings.findChildViewById<TabLayout>(rootView, R.id.view_pager_tabs)
                ?: return missing(rootView, R.id.view_pager_tabs)
            val subscribeButton = ViewBindings.findChildViewById<Button>(rootView, R.id.subscribe_button)
                ?: return missing(rootView, R.id.subscribe_button)
            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return SubscriptionBinding(rootView as LinearLayout, viewPager, viewPagerTabs, subscribeButton)
        }

        /**
         * The message carries the resource name of the missing id, not its number.
         */
        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
