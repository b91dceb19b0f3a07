/*
 * Holds the navigator and settings as public properties that the fragment and
 * CheckGdprContinuation read; it has no logic of its own.
 */
package com.bravenex.wapploxx.cyvazo.screen.onboard

import androidx.lifecycle.ViewModel
import app.dialogs.AppNavigator
import cyvazo.settings.CyvazoSettings

class AppPinNoteViewModel(
    val appNavigator: AppNavigator,
    val cyvazoSettings: CyvazoSettings
) : ViewModel()
