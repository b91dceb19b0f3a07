/*
 * Three sizes in ascending order; ordinals 0, 1, 2 follow it.
 */
package com.qualevan.beagle.modules

enum class a_2 {
    SMALL,
    MEDIUM,
    LARGE
}
