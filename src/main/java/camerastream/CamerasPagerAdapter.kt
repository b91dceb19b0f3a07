package camerastream

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.core.os.bundleOf

import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity

class CamerasPagerAdapter(manager: FragmentManager, val hideControls: Boolean) : FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val cameras = mutableListOf<CameraEntity>()

    /**
     * Page count always equals the current size of cameras.
     */
    override fun getCount(): Int = cameras.size

    // One live stream page per camera; the page reads its camera and hideControls from its arguments.
    override fun getItem(position: Int): Fragment = CameraStreamFragment().apply {
        arguments = bundleOf("camera" to cameras[position], "hideControls" to hideControls)
    }

    override fun getPageTitle(position: Int): CharSequence = cameras[position].title

    // The camera list changes in place, so every page is rebuilt on notifyDataSetChanged.
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
