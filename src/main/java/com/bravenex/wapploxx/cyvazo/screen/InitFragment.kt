/*
 * Supplies the fragment_init layout to the base fragment and adds no behavior.
 */
package com.bravenex.wapploxx.cyvazo.screen

import app.screen.BaseFragment as LayoutFragment
import com.bravenex.wapploxx.cyvazo.R

class InitFragment : LayoutFragment(R.layout.fragment_init)
