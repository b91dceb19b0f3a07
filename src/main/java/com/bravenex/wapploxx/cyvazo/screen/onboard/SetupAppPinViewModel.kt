/*
 * Holds SetupAppPinState from its default value and keeps the injected SetPinUseCase as
 * repository.
 */
package com.bravenex.wapploxx.cyvazo.screen.onboard

import javax.inject.Inject
import app.onboard.SetPinUseCase
import app.onboard.SetupAppPinState
import app.screen.StateHolder

class SetupAppPinViewModel @Inject constructor(
    val repository: SetPinUseCase
) : StateHolder<SetupAppPinState>(SetupAppPinState())
