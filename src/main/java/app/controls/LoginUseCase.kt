/*
 * Logs a user into a remote control device and reports the outcome as an ApiResult. Each public
 * login overload builds ConnectionOptions from a stored control entity, a decoded QR payload or a
 * local scan result, then delegates to one private login that runs on the background dispatcher.
 * That path connects the edge client, saves the returned private key into settings, opens a TCP
 * tunnel whose port goes on the request interceptor, and only then calls the login API and stores
 * the token on the auth interceptor. Exceptions inside that path are caught, disconnect the client
 * and become failure results rather than propagating.
 */
package app.controls

import app.connection.ConnectionOptions
import app.connection.DravarenEdgeClient
import app.dao.ControlUserDao
import app.dao.DravarenControlDao
import app.dao.UsageHistoryDao
import logging.AppLog
import app.network.ApiService
import app.network.RequestIdInterceptor
import app.result.ApiResult
import app.screen.UseCase
import com.bravenex.wapploxx.cyvazo.database.entity.DravarenControlEntity
import com.bravenex.wapploxx.cyvazo.dto.Session
import com.bravenex.wapploxx.cyvazo.qr.QRDecoderUseCase
import com.garlenor.cyvazo.api.ApiException
import com.garlenor.cyvazo.api.login.LoginRequest
import com.garlenor.cyvazo.api.boardinfo.DravarenServerInfoResponse
import com.garlenor.cyvazo.dto.LocalScanResult
import cyvazo.settings.CyvazoSettings
import interceptor.AuthHeaderInterceptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.time.LocalDate

class LoginUseCase(
    private val cyvazoApi: ApiService,
    private val authorizationInterceptor: AuthHeaderInterceptor,
    private val controlUserDao: ControlUserDao,
    private val cyvazoSettings: CyvazoSettings,
    private val historyDao: UsageHistoryDao,
    private val dravarenEdgeClient: DravarenEdgeClient,
    private val controlDao: DravarenControlDao,
    private val portInterceptor: RequestIdInterceptor,
    backgroundDispatcher: CoroutineDispatcher,
) : UseCase(backgroundDispatcher) {

    /**
     * Writes the fetched user into settings only when no username is stored yet, returning early
     * otherwise. Errors are logged and swallowed, except an ApiException whose errorNum is 4,
     * which is rethrown so the private login returns ApiFailure.
     */
    private suspend fun updateAppUserName(userId: Int) {
        try {
            val userRemember = cyvazoSettings.getData().first().username
            if (userRemember.isNullOrEmpty() == false) {
                return
            }
            // first() throws on an empty user list; that exception is caught below and only
            // logged.
            val user = cyvazoApi.getUser(userId).let { response ->
                response.result.users.first()
            }
            cyvazoSettings.edit(UpdateAppSettingsUserLambda(user))
        } catch (ex: Exception) {
            AppLog.logger.warn("Failed to update app user name $ex")
            if (ex is ApiException) {
                ex.errorResponse?.apply {
                    if (errorNum == 4) {
                        AppLog.logger.warn("Default password error encountered, aborting login")
                        throw ex
                    }
                }
            }
        }
    }

    suspend fun login(
        control: DravarenControlEntity,
        username: String,
        password: String,
        passwordHash: String? = null,
    ): ApiResult<Session> {
        // The stored private key is read from settings and passed on in ConnectionOptions.
        val appSettings = cyvazoSettings.getData().first()
        val connectionOptions = ConnectionOptions(
            deviceId = control.deviceId,
            productId = control.productId,
            serverUrl = control.serverUrl,
            serverKey = control.serverKey,
            serverConnectToken = control.serverConnectToken,
            privateKey = appSettings.privateKey,
        )
        return login(
            connectionOptions,
            username,
            password,
            control.fingerprint,
            passwordHash,
        )
    }

    suspend fun login(
        connectionDetail: QRDecoderUseCase.DeviceConnectionDetails,
        username: String,
        password: String,
    ): ApiResult<Session> {
        val connectionOptions = ConnectionOptions(
            deviceId = connectionDetail.deviceId,
            productId = connectionDetail.productId,
            serverUrl = "https://${connectionDetail.productId}.clients.dravaren.net",
            serverKey = connectionDetail.serverKey,
            serverConnectToken = connectionDetail.serverConnectToken,
            privateKey = cyvazoSettings.getData().first().privateKey,
        )
        // No password hash exists for this path, so the login request gets an empty uuid.
        return login(connectionOptions, username, password, connectionDetail.fingerprint, null)
    }

    suspend fun login(
        localScan: LocalScanResult,
        username: String,
        password: String,
    ): ApiResult<Session> {
        // A local scan supplies no server URL, key, token or fingerprint, so all of these are
        // null.
        val connectionOptions = ConnectionOptions(
            deviceId = localScan.deviceId,
            productId = localScan.productId,
            serverUrl = null,
            serverKey = null,
            serverConnectToken = null,
            privateKey = cyvazoSettings.getData().first().privateKey,
        )

        return login(connectionOptions, username, password, null, null)
    }

    private suspend fun login(
        connectionOptions: ConnectionOptions,
        username: String,
        password: String,
        fingerprint: String?,
        passwordHash: String?,
    ): ApiResult<Session> {
        return withContext(backgroundDispatcher) {
            try {
                // The key returned by connect is stored so that the next connection reuses it.
                val localPrivateKey = dravarenEdgeClient.connect(connectionOptions)
                cyvazoSettings.edit {
                    copy(
                        privateKey = localPrivateKey,
                    )
                }

                // The returned local port is set on portInterceptor before any cyvazoApi call in
                // this method.
                val localPort = dravarenEdgeClient.openTcpTunnel("acms", 0)
                portInterceptor.requestId = localPort

                // A null passwordHash is sent as an empty uuid through orEmpty().
                val response = cyvazoApi.login(
                    LoginRequest(
                        username = username,
                        password = password,
                        uuid = passwordHash.orEmpty(),
                    )
                )

                // The token is set before updateAppUserName issues its getUser call.
                authorizationInterceptor.authToken = response.token
                updateAppUserName(response.userId)

                // failures while storing the device info do not abort the login
                runCatching {
                    // Any failure here, including from getDeviceInfo, is swallowed by runCatching
                    // and the login still succeeds.
                    val deviceInfo = cyvazoApi.getDeviceInfo()

                    //save device
                    controlDao.deleteByKey(
                        deviceInfo.name, connectionOptions.deviceId
                    )
                }

                //save history
                val identifier = "${connectionOptions.deviceId}/${username}"
                // For deviceId "d1" and username "ann" the identifier is "d1/ann", recorded with
                // today's date.
                historyDao.insertOrUpdate(identifier, LocalDate.now())

                //prune old users
                controlUserDao.deleteByKeys(username, connectionOptions.deviceId)

                // Calculate current device fingerprint
                val deviceFingerprint = dravarenEdgeClient.getDeviceFingerprint()

                // The Session pairs the API response with the fingerprint read from the edge
                // client and the fingerprint passed in by the overload.
                ApiResult.Success(Session(response, deviceFingerprint, fingerprint))
            } catch (apiError: ApiException) {
                // Catching ApiException before the general handler makes API errors map to
                // ApiFailure rather than Error.
                dravarenEdgeClient.disconnect()
                AppLog.logger.error(apiError)
                ApiResult.ApiFailure(apiError)
            } catch (error: Exception) {
                // The client is disconnected on any other failure, including one raised after the
                // connection and tunnel succeeded.
                dravarenEdgeClient.disconnect()
                AppLog.logger.error(error)
                ApiResult.Error(error)
            }
        }
    }

    /**
     * Any exception from the server info call yields null instead of being thrown.
     */
    suspend fun retrieveRemoteInfo() : DravarenServerInfoResponse? {
        return try {
            cyvazoApi.getDravarenServerInfo()
        } catch (error: Exception) {
            null
        }
    }
}
