/*
 * Maps each alarm status string from serialized API data to a constant. SerialName fixes the exact
 * camelCase spelling on the wire, so the Kotlin names can differ in case.
 */
package com.garlenor.cyvazo.api.alarmsystem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AlarmStatus {
	/**
	 * Changing a SerialName changes which string decodes to the constant, while renaming the
	 * constant itself does not.
	 */
	@SerialName("unconfigured") Unconfigured,
	@SerialName("readyToArm") ReadyToArm,
	@SerialName("disarmed") Disarmed,
	@SerialName("armed") Armed,
	@SerialName("errorArming") ErrorArming,
	@SerialName("alarm") Alarm,
	@SerialName("arming") Arming,
	@SerialName("disarming") Disarming,
	@SerialName("errorDisarming") ErrorDisarming,
	@SerialName("error") Error,
	@SerialName("standby") Standby,
	@SerialName("forcedDisarmAllowed") ForcedDisarmAllowed,
	// The states of centrals that report partial and extended arming, disturbances and
	// connection changes.
	@SerialName("partiallyArmed") PartiallyArmed,
	@SerialName("triggered") Triggered,
	@SerialName("extendedArmActive") ExtendedArmActive,
	@SerialName("partiallyArmActive") PartiallyArmActive,
	@SerialName("partiallyArmExtendedActive") PartiallyArmExtendedActive,
	@SerialName("configuredDisconnected") ConfiguredDisconnected,
	@SerialName("extendedArmActiveDisturbance") ExtendedArmActiveDisturbance,
	@SerialName("partiallyArmActiveDisturbance") PartiallyArmActiveDisturbance,
	@SerialName("partiallyArmExtendedActiveDisturbance") PartiallyArmExtendedActiveDisturbance,
	@SerialName("homeArmed") HomeArmed,
	@SerialName("intrusion") Intrusion,
	@SerialName("defect") Defect,
	/**
	 * This constant matches only the literal string unknown, and the shown code does not map other
	 * unlisted strings to it.
	 */
	@SerialName("unknown") Unknown,
	@SerialName("connecting") Connecting,
	@SerialName("disconnecting") Disconnecting
}
