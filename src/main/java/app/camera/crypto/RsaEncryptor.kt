package app.camera.crypto

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Encrypts text with the camera's RSA public key (Base64 X.509, PEM armour allowed) using
 * PKCS#1 v1.5 padding; the result is Base64.
 */
class RsaEncryptor(pubKey: String) {
    private val key = KeyFactory.getInstance("RSA").generatePublic(
        X509EncodedKeySpec(
            Base64.decode(
                pubKey.replace(Regex("-----[A-Z ]+-----"), "").replace(Regex("\\s"), ""),
                Base64.DEFAULT
            )
        )
    )

    fun encrypt(text: String): String {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
