package com.bravenex.wapploxx.cyvazo

import app.glide.GlideModuleBase

class CyvazoGlideModule : GlideModuleBase()
