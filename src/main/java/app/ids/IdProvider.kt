package app.ids

import java.util.UUID

/**
 * Ids for debug-menu entries.
 */
object IdProvider {
    /**
     * A new random UUID string on every call.
     */
    fun randomId(): String = UUID.randomUUID().toString()
}
