package app.debug

/**
 * Settings of the debug-menu log list. The debug menu is not part of this build, so nothing reads them.
 */
class LogsConfig
