/*
 * Holds a login's access token; decoding fails if it is absent.
 */
package com.bravenex.ipcamapi.cameras.liteon.response

import kotlinx.serialization.Serializable

@Serializable
internal data class LiteonLogin(val accessToken: String)
