package com.bravenex.wapploxx.cyvazo.qr

/**
 * Decodes the QR codes of a central. Only the decoded user code is here yet: the stored control and
 * its user are built from it (DravarenControlEntity and ControlUserEntity).
 */
class QRDecoderUseCase {

    /** A user code: the credentials of one user and the P2P details of the central. */
    data class UserConnectionDetails(
        val username: String,
        val password: String?,
        val deviceId: String,
        val productId: String,
        val serverKey: String?,
        val serverConnectToken: String?,
        val fingerprint: String,
    )
}
