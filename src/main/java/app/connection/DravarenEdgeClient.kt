/*
 * Holds one Dravaren client with at most one live connection and a map of TCP tunnels keyed by
 * service name. The state flow moves through CLOSED, CONNECTING and CONNECTED as the connection
 * event callback reports. connect, openTcpTunnel and closeTunnel run on one dedicated thread,
 * while disconnect and getDeviceFingerprint run on the caller's thread. connect must succeed
 * before tunnels can be opened or the fingerprint read; otherwise those calls throw
 * IllegalStateException. Local discovery turns the client's mDNS callbacks into a flow of
 * LocalScanResult, taking the device name from the "fn" TXT item.
 */
package app.connection

import android.content.Context
import com.dravaren.edge.client.Connection
import com.dravaren.edge.client.ConnectionEventsCallback
import com.dravaren.edge.client.DravarenClient
import com.dravaren.edge.client.DravarenNoChannelsException
import com.dravaren.edge.client.DravarenRuntimeException
import com.dravaren.edge.client.TcpTunnel
import com.garlenor.cyvazo.dto.LocalScanResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.serialization.cbor.Cbor
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber

/**
 * Wraps one DravarenClient with at most one live connection and its TCP tunnels, keyed by service
 * name.
 */
class DravarenEdgeClient(options: Cbor, context: Context) {

    /**
     * CLOSED is the starting value and the value after any disconnect or failed connect.
     */
    enum class ConnectionState {
        CONNECTED, CONNECTING, CLOSED
    }

    // All Dravaren calls are made on one dedicated thread
    val scope = newSingleThreadContext("DravarenContext")

    internal val client = DravarenClient.create(context)

    /**
     * Set only after connect() returns without error; null at all other times.
     */
    internal var connection: Connection? = null
    /**
     * A second open for the same service replaces its entry in this map.
     */
    internal val tunnels = mutableMapOf<String, TcpTunnel>()

    init {
        client.setLogLevel("info")
    }

    /**
     * CLOSED events set CLOSED, and CONNECTED or CHANNEL_CHANGED events set CONNECTED; any other
     * event leaves the state as it is.
     */
    private val connectionEventsCallback = object : ConnectionEventsCallback {
        override fun onEvent(event: Int) {
            if (event == ConnectionEventsCallback.CLOSED) {
                state.value = ConnectionState.CLOSED
            } else if (event == ConnectionEventsCallback.CONNECTED || event == ConnectionEventsCallback.CHANNEL_CHANGED) {
                state.value = ConnectionState.CONNECTED
            }
        }
    }

    private val state = MutableStateFlow(ConnectionState.CLOSED)

    /**
     * Tunnels and the connection are closed only while CONNECTED. Close errors are logged and
     * swallowed so that the cleanup below always runs.
     */
    fun disconnect() {
        if (state.value == ConnectionState.CONNECTED) {
            Timber.i("Closing dravaren connection")
            tunnels.values.forEach {
                try {
                    it.close()
                } catch (e: DravarenRuntimeException) {
                    Timber.e("${e.errorCode.name} ${e.errorCode.description}")
                }
            }
            try {
                connection?.close()
            } catch (e: DravarenRuntimeException) {
                Timber.e("${e.errorCode.name} ${e.errorCode.description}")
            }
        }
        // Runs in every state, so a connection still in CONNECTING is detached and dropped without
        // being closed.
        connection?.removeConnectionEventsListener(connectionEventsCallback)
        state.value = ConnectionState.CLOSED
        connection = null
        tunnels.clear()
    }

    /**
     * The entry is removed before close is called, so it is gone even if close throws; an unknown
     * service does nothing.
     */
    suspend fun closeTunnel(service: String) = withContext(scope) {
        val tunnel = tunnels.remove(service)
        if (tunnel != null) {
            try {
                Timber.i("Closing tunnel $service:${tunnel.localPort}")
                tunnel.close()
            } catch (e: Exception) {
                Timber.e("Failed to close tunnel $service:${tunnel.localPort}")
            }
        }
    }

    /**
     * Returns the private key in use, either the one passed in or a newly created one, so the
     * caller can reuse it.
     */
    suspend fun connect(options: ConnectionOptions): String = withContext(scope) {
        var newConnection: Connection? = null
        try {
            // Drops any earlier connection so that each call starts from a single fresh one.
            disconnect()
            newConnection = client.createConnection()
            state.emit(ConnectionState.CONNECTING)
            // The listener is attached before connect() so that the CONNECTED event is not missed.
            newConnection.addConnectionEventsListener(connectionEventsCallback)
            val privateKey = options.privateKey ?: client.createPrivateKey()
            val config = JSONObject()
            config.put("ProductId", options.productId)
            config.put("DeviceId", options.deviceId)
            // All three server values are needed for remote use. If, for example, only serverUrl
            // is null, the config gets Remote=false and no server fields.
            if (options.serverUrl == null || options.serverKey == null || options.serverConnectToken == null) {
                config.put("Remote", false)
            } else {
                config.put("ServerUrl", options.serverUrl)
                config.put("ServerKey", options.serverKey)
                config.put("ServerConnectToken", options.serverConnectToken)
            }
            config.put("PrivateKey", privateKey)
            val configString = config.toString()
            Timber.i("Updating connection options")
            newConnection.updateOptions(configString)
            newConnection.connect()
            // Assigned only after connect() returns, so a failure leaves connection null.
            connection = newConnection
            privateKey
        } catch (e: DravarenRuntimeException) {
            newConnection?.removeConnectionEventsListener(connectionEventsCallback)
            closeFailedConnection(newConnection)
            connection = null
            Timber.e("${e.errorCode.name} ${e.errorCode.description}")
            throw e
        } catch (e: DravarenNoChannelsException) {
            newConnection?.removeConnectionEventsListener(connectionEventsCallback)
            closeFailedConnection(newConnection)
            connection = null
            Timber.e("${e.localChannelErrorCode.name} ${e.localChannelErrorCode.description}")
            Timber.e("${e.remoteChannelErrorCode.name} ${e.remoteChannelErrorCode.description}")
            throw e
        }
    }

    /**
     * Close errors are only logged, so the exception that caused the failure is the one that
     * propagates.
     */
    private fun closeFailedConnection(failed: Connection?) {
        try {
            failed?.close()
        } catch (e: DravarenRuntimeException) {
            Timber.e("${e.errorCode.name} ${e.errorCode.description}")
        }
        state.value = ConnectionState.CLOSED
    }

    fun getDeviceFingerprint(): String {
        if (connection == null) {
            throw IllegalStateException("Dravaren client is not connected")
        }
        return connection!!.deviceFingerprint
    }

    /**
     * Returns the tunnel's reported localPort, not the requested port, and stores the tunnel only
     * after open() succeeds.
     */
    suspend fun openTcpTunnel(service: String, port: Int): Int = withContext(scope) {
        try {
            Timber.i("Opening tunnel $service on local port $port")
            if (connection == null) {
                throw IllegalStateException("Dravaren client is not connected")
            }
            val newTunnel = connection!!.createTcpTunnel()
            newTunnel.open(service, port)
            Timber.i("Opened tunnel $service on local port ${newTunnel.localPort}")
            tunnels[service] = newTunnel
            newTunnel.localPort
        } catch (e: DravarenRuntimeException) {
            Timber.e("Failed to open tcp tunnel to $service:$port ${e.errorCode.name} ${e.errorCode.description}")
            throw e
        }
    }

    /**
     * The local port of the open tunnel for this service, or null when none is open.
     */
    suspend fun getOpenedTunnelPort(service: String): Int? = GetOpenedTunnelPortCoroutine(this, service)()

    /**
     * Centrals found by mDNS on the local network, as they are reported; stops listening when
     * collection ends.
     */
    fun performLocalDiscovery(): Flow<LocalScanResult> =
        callbackFlow { PerformLocalDiscoveryCoroutine(this@DravarenEdgeClient)(this) }
            .map { LocalScanResult(it.productId, it.deviceId, it.txtItems["fn"]) }
            .onStart { LocalDiscoveryStartedCoroutine()(this) }
            .onCompletion { LocalDiscoveryStoppedCoroutine()(this, it) }
}
