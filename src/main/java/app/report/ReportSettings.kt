package app.report

/**
 * Settings of the debug bug-report screen; all defaults.
 */
class ReportSettings
