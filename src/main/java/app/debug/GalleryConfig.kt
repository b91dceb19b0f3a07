package app.debug

/**
 * Settings of the debug-menu gallery. The debug menu is not part of this build, so nothing reads them.
 */
class GalleryConfig
