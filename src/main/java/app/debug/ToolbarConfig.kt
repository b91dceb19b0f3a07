package app.debug

/**
 * Settings of the debug-menu toolbar. The debug menu is not part of this build, so nothing reads them.
 */
class ToolbarConfig
