package app.report

import androidx.annotation.StyleRes

/**
 * Appearance of the debug bug-report screen: the style of its title.
 */
class ReportConfig(
    @StyleRes val reportTitle: Int,
)
