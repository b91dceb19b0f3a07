/*
 * Collects the camera flow for the two arguments and passes each emitted list to CamerasCollector.
 */
package app.cameras

import com.bravenex.wapploxx.cyvazo.screen.cameras.CamerasViewModel

internal suspend fun CamerasViewModel.getCamerasCoroutine(
    args: Pair<String, String>
) = getCamerasUseCase.getCameras(args.first, args.second).collect(CamerasCollector(this))
