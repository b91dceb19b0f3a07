package com.bravenex.ipcamapi.data

class ICIOConfig {
	var defaultHigh: Boolean = false

	/**
	 * Defines if the IO is active high.
	 * - true : `HIGH` -> `ON`, `LOW` -> `OFF`
	 * - false : `LOW` -> `ON`, `HIGH` -> `OFF`
	 */
	var activeHigh: Boolean = true

	/**
	 * Auto counts as On. With activeHigh true, On and Auto give true and Off gives false;
	 * activeHigh false inverts this.
	 */
	fun IOFromState(state: ICState): Boolean {
		val isLambdaHigh = state == ICState.Auto || state == ICState.On
		return activeHigh == isLambdaHigh
	}

	/**
	 * Never yields Auto, so Auto does not survive a round trip.
	 */
	fun stateFromIO(value: Boolean): ICState {
		// An active low IO is on when the value is low.
		if (!activeHigh) {
			return if (!value) ICState.On else ICState.Off
		} else {
			return if (value) ICState.On else ICState.Off
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as ICIOConfig

		if (defaultHigh != other.defaultHigh) return false
		if (activeHigh != other.activeHigh) return false

		return true
	}

	override fun hashCode(): Int {
		var result = defaultHigh.hashCode()
		result = 31 * result + activeHigh.hashCode()
		return result
	}
}
