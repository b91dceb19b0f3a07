/*
 * Subclass of Glide's AppGlideModule that overrides nothing, so Glide's default options apply.
 */
package com.bravenex.wapploxx.cyvazo

import com.bumptech.glide.module.AppGlideModule

class CyvazoGlideModule : AppGlideModule()
