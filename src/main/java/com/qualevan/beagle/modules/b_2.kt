/*
 * Three kinds of entry, with ordinals 0, 1, 2 in declared order.
 */
package com.qualevan.beagle.modules

enum class b_2 {
    NORMAL,
    SECTION_HEADER,
    BUTTON
}
