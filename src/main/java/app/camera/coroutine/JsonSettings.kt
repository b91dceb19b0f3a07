/*
 * Holds one shared Json instance that ignores unknown keys and parses leniently.
 */
package app.camera.coroutine

import kotlinx.serialization.json.Json

object JsonSettings {
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }
}
