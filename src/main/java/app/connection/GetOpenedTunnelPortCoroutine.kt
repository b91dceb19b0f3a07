/*
 * Looks up a service's tunnel port in the client's map, or null.
 */
package app.connection

class GetOpenedTunnelPortCoroutine(private val dravarenEdgeClient: DravarenEdgeClient, private val service: String) {
    suspend operator fun invoke(): Int? {
        return dravarenEdgeClient.tunnels[service]?.localPort
    }
}
