package camerastream

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.z_2

import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity

class CamerasPagerAdapter(manager: FragmentManager, val hideControls: Boolean) : z_2(manager, 1) {

    val cameras = mutableListOf<CameraEntity>()

    /**
     * Page count always equals the current size of cameras.
     */
    override fun c(): Int = cameras.size
}
