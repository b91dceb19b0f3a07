/*
 * Holds the navigator, settings and string provider as public properties that GdprNoteFragment
 * reads directly in its link clicks; it holds no state or logic of its own.
 */
package com.bravenex.wapploxx.cyvazo.screen.onboard

import androidx.lifecycle.ViewModel
import app.dialogs.AppNavigator
import app.support.HelpPageResolver
import app.support.ResourceStringProvider
import cyvazo.settings.CyvazoSettings

class GdprNoteViewModel(
    val appNavigator: AppNavigator,
    val cyvazoSettings: CyvazoSettings,
    val androidStringManager: ResourceStringProvider,
    assetsFileManager: HelpPageResolver
) : ViewModel()
