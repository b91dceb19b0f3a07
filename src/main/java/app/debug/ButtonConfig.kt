package app.debug

/**
 * Settings of a debug-menu button. The debug menu is not part of this build, so nothing reads them.
 */
class ButtonConfig
