/*
 * Holds a device id and product id, plus optional server URL, server key, connect token and
 * private key.
 */
package app.connection

data class ConnectionOptions(
        val deviceId: String,
        val productId: String,
        val serverUrl: String?,
        val serverKey: String?,
        val serverConnectToken: String?,
        val privateKey: String?
)
