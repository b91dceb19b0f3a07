/*
 * Handles a tap on an image history item. If the image already has its bytes or is loading, it
 * opens the image details screen with a shared-element transition. Otherwise it asks the view
 * model to download the bitmap, so a first tap fetches and a later tap opens.
 */
package com.bravenex.wapploxx.cyvazo.screen.history.image

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import app.camera.history.CameraHistoryDirections
import com.bravenex.wapploxx.cyvazo.dto.HistoryImage
import kotlinx.coroutines.launch
import app.dialogs.NavigationRequest

internal class ImageClickHandler(private val fragment: CameraImageHistoryFragment) :
    (Int, HistoryImage, View) -> Unit {
    override fun invoke(index: Int, image: HistoryImage, view: View) {
        // For example, with `bitmap` null and `isLoading` false, this takes the else branch and
        // only starts a download.
        if (image.data.bitmap != null || image.isLoading) {
            // The tapped view is paired with its own transition name. The details screen gives its
            // zoomable view the same name, received as the third navigation argument, so the two
            // match up.
            val viewExtras = FragmentNavigatorExtras(view to view.transitionName)
            val transitionName = view.transitionName
            val destination =
                CameraHistoryDirections.actionToImageDetails(image.data, fragment.viewModel.cameraEntity.title, transitionName)
            val navigation = NavigationRequest(destination, viewExtras)
            fragment.viewModel.appNavigator.navigate(navigation)
        } else {
            fragment.viewModel.downloadBitmap(image.data)
        }
    }
}
