/*
 * Holds the views of the cameras_pager_fragment layout: a pager, a tab row, a toolbar, a bottom
 * sheet and nine image views. inflate builds the layout and hands its root to bind. bind looks up
 * each required child by id and stops at the first one it cannot find by throwing through missing.
 * The binding is built only when all thirteen are found, and the root itself must be a
 * ConstraintLayout.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.bravenex.wapploxx.cyvazo.R
import com.google.android.material.tabs.TabLayout
import de.bravenex.styles.widget.AbusToolbar

/** View binding of layout cameras_pager_fragment, written by hand in the form the build tools generate. */
class CamerasPagerFragmentBinding(
    private val rootView: ConstraintLayout,
    @JvmField val camerasPager: ViewPager,
    @JvmField val camerasPagerAlarm: AppCompatImageView,
    @JvmField val camerasPagerBottomSheet: LinearLayout,
    @JvmField val camerasPagerHelp: AppCompatImageView,
    @JvmField val camerasPagerNightvision: AppCompatImageView,
    @JvmField val camerasPagerPtz: AppCompatImageView,
    @JvmField val camerasPagerQuality: AppCompatImageView,
    @JvmField val camerasPagerRecords: AppCompatImageView,
    @JvmField val camerasPagerSnapshot: AppCompatImageView,
    @JvmField val camerasPagerSound: AppCompatImageView,
    @JvmField val camerasPagerTabs: TabLayout,
    @JvmField val camerasPagerTour: AppCompatImageView,
    @JvmField val toolbar: AbusToolbar,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CamerasPagerFragmentBinding {
            // Inflates without attaching, so parent only supplies layout params, and then adds the
            // root at most once. With a null parent, the safe call skips the add even when
            // attachToParent is true.
            val root = inflater.inflate(R.layout.cameras_pager_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Builds a detached root: there is no parent, so the root gets no layout params from one.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CamerasPagerFragmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(rootView: View): CamerasPagerFragmentBinding {
            // Each elvis branch returns through missing, which never returns normally, so the
            // first absent id ends bind. The order of the lookups decides which id the error names
            // when several views are missing.
            val camerasPager = ViewBindings.findChildViewById<ViewPager>(rootView, R.id.cameras_pager)
                ?: return missing(rootView, R.id.cameras_pager)
            val camerasPagerAlarm = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.cameras_pager_alarm)
                ?: return missing(rootView, R.id.cameras_pager_alarm)
            val camerasPagerBottomSheet = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.cameras_pager_bottom_sheet)
                ?: return missing(rootView, R.id.cameras_pager_bottom_sheet)
            val camerasPagerHelp = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.cameras_pager_help)
                ?: return missing(rootView, R.id.cameras_pager_help)
            val camerasPagerNightvision = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.cameras_pager_nightvision)
                ?: return missing(rootView, R.id.cameras_pager_nightvision)
            val camerasPagerPtz = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.cameras_pager_ptz)
                ?: return missing(rootView, R.id.cameras_pager_ptz)
            val camerasPagerQuality = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.cameras_pager_quality)
                ?: return missing(rootView, R.id.cameras_pager_quality)
            val camerasPagerRecords = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.cameras_pager_records)
                ?: return missing(rootView, R.id.cameras_pager_records)
            val camerasPagerSnapshot = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.cameras_pager_snapshot)
                ?: return missing(rootView, R.id.cameras_pager_snapshot)
            val camerasPagerSound = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.cameras_pager_sound)
                ?: return missing(rootView, R.id.cameras_pager_sound)
            val camerasPagerTabs = ViewBindings.findChildViewById<TabLayout>(rootView, R.id.cameras_pager_tabs)
                ?: return missing(rootView, R.id.cameras_pager_tabs)
            val camerasPagerTour = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.cameras_pager_tour)
                ?: return missing(rootView, R.id.cameras_pager_tour)
            val toolbar = ViewBindings.findChildViewById<AbusToolbar>(rootView, R.id.toolbar)
                ?: return missing(rootView, R.id.toolbar)
            // The arguments follow the constructor's order. The cast throws ClassCastException if
            // the layout's top view is not a ConstraintLayout.
            return CamerasPagerFragmentBinding(rootView as ConstraintLayout, camerasPager, camerasPagerAlarm, camerasPagerBottomSheet, camerasPagerHelp, camerasPagerNightvision, camerasPagerPtz, camerasPagerQuality, camerasPagerRecords, camerasPagerSnapshot, camerasPagerSound, camerasPagerTabs, camerasPagerTour, toolbar)
        }

        /**
         * Its return type is Nothing, so it can sit in the elvis return. The message carries the
         * full resource name from getResourceName, for example the one for cameras_pager_tabs when
         * that view is absent.
         */
        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
