/*
 * Hosts a camera's video history and image history as two child fragments stacked in one
 * container, with video shown and image hidden at first. Both children get the camera entity from
 * the navigation arguments under the key "cameraEntity". On first creation they are added in one
 * synchronous transaction. After a recreation, the references point at the instances the child
 * fragment manager restored, found by their tags.
 */
package com.bravenex.wapploxx.cyvazo.screen.history

import android.os.Bundle
import androidx.fragment.app.commitNow
import androidx.navigation.fragment.navArgs
import app.screen.BaseFragment
import app.camera.history.CameraHistoryFragmentArgs
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.screen.history.image.CameraImageHistoryFragment
import databinding.FragmentHistoryContainerBinding
import com.bravenex.wapploxx.cyvazo.extension.viewBinding

class CameraHistoryFragment : BaseFragment(R.layout.fragment_history_container) {
    private val binding: FragmentHistoryContainerBinding by viewBinding(FragmentHistoryContainerBinding::bind)
    private val viewModel: CameraHistoryFragmentArgs by navArgs()
    lateinit var videoFragment: CameraVideoHistoryFragment
    lateinit var imageFragment: CameraImageHistoryFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val cameraEntity = viewModel.cameraEntity
        videoFragment = CameraVideoHistoryFragment().also {
            it.arguments = Bundle().also {
                it.putParcelable("cameraEntity", cameraEntity)
            }
        }
        imageFragment = CameraImageHistoryFragment().also {
            it.arguments = Bundle().also {
                it.putParcelable("cameraEntity", cameraEntity)
            }
        }
        // Only a fresh start adds the children: after recreation the manager has already restored
        // them, so adding again would stack duplicates in the container.
        if (savedInstanceState == null) {
            childFragmentManager.commitNow {
                add(R.id.history_container_root, videoFragment, "videoHistoryTag")
                add(R.id.history_container_root, imageFragment, "imageHistoryTag")
                show(videoFragment)
                hide(imageFragment)
            }
        } else {
            // This replaces the instances built above, which are never attached; the tags must
            // match those used in the add calls.
            videoFragment = childFragmentManager.findFragmentByTag("videoHistoryTag") as CameraVideoHistoryFragment
            imageFragment = childFragmentManager.findFragmentByTag("imageHistoryTag") as CameraImageHistoryFragment
        }
    }

    override val backAllowed = false
}
