/*
 * Turns scanned QR text or a local network scan into stored controls and their users. parseQr
 * sorts decoded QR content into an AddControlResult for the caller to act on. The insert methods
 * build DravarenControlEntity and ControlUserEntity records and write them through the DAO and the
 * user use case. Every public method runs on the background dispatcher. A new control given no
 * name takes the first free variant of the default name, worked out from a one-time snapshot of
 * all stored controls.
 */
package app.fragment.base

import android.content.Context
import app.dao.DravarenControlDao
import app.screen.UseCase
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity
import com.bravenex.wapploxx.cyvazo.database.entity.DravarenControlEntity
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import com.bravenex.wapploxx.cyvazo.qr.QRDecoderUseCase
import com.garlenor.cyvazo.api.boardinfo.DravarenServerInfoResponse
import com.garlenor.cyvazo.dto.LocalScanResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class AddControlUseCase(
    private val qrDecoderUseCase: QRDecoderUseCase,
    private val controlDao: DravarenControlDao,
    private val controlUserRepository: InsertControlUserUseCase,
    context: Context,
    backgroundDispatcher: CoroutineDispatcher
) : UseCase(backgroundDispatcher) {

    /**
     * Read once when the use case is built, so later locale changes do not reach it.
     */
    private val defaultControlName: String = context.getString(R.string.default_control_name)

    /**
     * Returned by parseQr; the two data cases carry what the caller needs to go on to login or to
     * the logged-in screen.
     */
    sealed class AddControlResult {
        object UserAlreadyAdded : AddControlResult()
        object InvalidQr : AddControlResult()
        data class QrWithDeviceDetails(
            val details: QRDecoderUseCase.DeviceConnectionDetails
        ) : AddControlResult()

        data class QrWithUserDetails(
            val details: QRDecoderUseCase.UserConnectionDetails,
            val controlName: String
        ) : AddControlResult()
    }

    /**
     * Parses qr data and returns [AddControlResult].
     *
     * @param qrText - String to parse
     * @return [AddControlResult]
     */
    suspend fun parseQr(qrText: String): AddControlResult = withContext(backgroundDispatcher) {
        when (val qrParsed = qrDecoderUseCase.parseQrAsync(qrText)) {
            is QRDecoderUseCase.Result.Error -> {
                // Decode failures are logged and turned into InvalidQr, so the exception never
                // reaches the caller.
                timber.log.Timber.e("Invalid qr ${qrParsed.exception.message}")
                AddControlResult.InvalidQr
            }
            is QRDecoderUseCase.Result.User -> {
                val userEntity = ControlUserEntity(qrParsed.details)
                // A user QR is rejected only when a user with the same username and device id is
                // already stored; otherwise a free control name is proposed, but nothing is
                // written yet.
                if (controlUserRepository.checkIfExists(userEntity.username, userEntity.deviceId))
                    AddControlResult.UserAlreadyAdded
                else
                    AddControlResult.QrWithUserDetails(
                        qrParsed.details,
                        controlDao.getAll().first().uniqueName()
                    )
            }
            is QRDecoderUseCase.Result.Device -> AddControlResult.QrWithDeviceDetails(qrParsed.details)
        }
    }

    /**
     * Returns the default control name, followed by a number starting at 2 while that name is taken.
     */
    private fun List<DravarenControlEntity>.uniqueName(): String {
        // Example: if the default is D and the stored names are D and D 2, the loop tests D and
        // then D 2, and returns D 3; with no stored controls it returns D as is.
        var alternateIndex = 2
        var controlNameToBe: String = defaultControlName
        while (any { it.name == controlNameToBe }) {
            controlNameToBe = "$defaultControlName ${alternateIndex++}"
        }
        return controlNameToBe
    }

    /**
     * Inserts a device and user pair to db.
     *
     * @param controlWithUser - [ControlWithUser] to be inserted.
     */
    suspend fun insertControlWithUserAfterSuccessfulUUIDCheck(controlWithUser: ControlWithUser) {
        withContext(backgroundDispatcher) {
            // The control is written before its user; these are two separate calls, and no
            // transaction is opened around them here.
            controlDao.insert(controlWithUser.controlEntity)
            controlUserRepository.insert(controlWithUser.userEntity)
        }
    }

    /**
     * Builds a control from a local scan result, inserts it to db and returns it.
     *
     * @param connectionFingerprint - Fingerprint of device we are adding.
     */
    suspend fun addFromScanResult(
        response: DravarenServerInfoResponse?,
        localScanResult: LocalScanResult,
        connectionFingerprint: String
    ): DravarenControlEntity = withContext(backgroundDispatcher) {
        val scanResultFetched = localScanResult
        // The free name is worked out even when the scan result carries its own name; in that case
        // the scanned name is used with no uniqueness check.
        val controls = controlDao.getAll().first()
        var unusedName = controls.uniqueName()
        var controlForDatabase: DravarenControlEntity


        // Without a server response the control gets no server URL, key or token; with one, the
        // URL is built from the product id and the key and token come from the response.
        if (response == null) {
            controlForDatabase = DravarenControlEntity(
                name = scanResultFetched.name ?: unusedName,
                deviceId = scanResultFetched.deviceId,
                productId = scanResultFetched.productId,
                serverUrl = null,
                serverKey = null,
                serverConnectToken = null,
                fingerprint = connectionFingerprint
            )
        } else {
            controlForDatabase = DravarenControlEntity(
                name = scanResultFetched.name ?: unusedName,
                deviceId = scanResultFetched.deviceId,
                productId = scanResultFetched.productId,
                serverUrl = "https://${scanResultFetched.productId}.clients.dravaren.net",
                serverKey = response.serverKey,
                serverConnectToken = response.serverConnectToken,
                fingerprint = connectionFingerprint
            )
        }
        // The entity built here is returned as is, not read back after the insert.
        controlDao.insert(controlForDatabase)

        controlForDatabase
    }

    /**
     * Inserts a control built from device details together with its installer user.
     * An already stored control with the same device id is returned in place of the new one.
     */
    suspend fun insertControlWithUser(
        detailsFetched: QRDecoderUseCase.DeviceConnectionDetails,
        installerUserName: String,
        installerPassword: String?
    ): ControlWithUser = withContext(backgroundDispatcher) {
        val controls = controlDao.getAll().first()
        val unusedName = controls.uniqueName()



        val controlForDatabase = DravarenControlEntity(
            name = unusedName,
            deviceId = detailsFetched.deviceId,
            productId = detailsFetched.productId,
            serverUrl = "https://${detailsFetched.productId}.clients.dravaren.net",
            serverKey = detailsFetched.serverKey,
            serverConnectToken = detailsFetched.serverConnectToken,
            fingerprint = detailsFetched.connectionFingerprint
        )
        // Searched in the snapshot read before the insert, so only controls stored before this
        // call can match; the new entity is passed to insert either way.
        val controlEntity = controls.firstOrNull { it.deviceId == detailsFetched.deviceId }
        controlDao.insert(controlForDatabase)

        // The installer user is linked to the control only through the device id; the password may
        // be null.
        val userForDatabase = ControlUserEntity(
            username = installerUserName,
            password = installerPassword,
            deviceId = detailsFetched.deviceId,
            null,
            false
        )
        controlUserRepository.insert(userForDatabase)

        ControlWithUser(
            controlEntity = controlEntity ?: controlForDatabase,
            userEntity = userForDatabase
        )
    }
}
