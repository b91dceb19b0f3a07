package app.debug

/**
 * Settings of a debug-menu section header. The debug menu is not part of this build, so nothing reads them.
 */
class SectionConfig
