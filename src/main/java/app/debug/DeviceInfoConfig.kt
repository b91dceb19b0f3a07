package app.debug

/**
 * Settings of the debug-menu device info section. The debug menu is not part of this build, so nothing reads them.
 */
class DeviceInfoConfig
