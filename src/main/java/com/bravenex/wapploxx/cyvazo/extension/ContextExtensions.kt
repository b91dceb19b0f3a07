package com.bravenex.wapploxx.cyvazo.extension

import android.content.Context
import androidx.biometric.BiometricManager

/**
 * True when the device can authenticate with a weak (class 2) biometric, enrolled and ready.
 */
fun Context.canUseBiometrics(): Boolean =
    BiometricManager.from(this).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
        BiometricManager.BIOMETRIC_SUCCESS
