/*
 * Returns an AES key for CBC with PKCS7 padding from the given KeyStore under the alias. If no key
 * is there, one is generated through the given provider. The spec is built once at construction
 * and reused on each generation.
 */
package app.keystore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class AesKeyManager(private val alias: String,
                             private val keyStore: KeyStore,
                             private val provider: String) : KeyProvider {

    // Keep the key parameter spec at hand
    private val keySpec : KeyGenParameterSpec

    init {
        val builder = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
        builder.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
        builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
        builder.setUserAuthenticationRequired(false)
        // Encryption must then use a fresh random IV, so a caller cannot pass its own IV when
        // encrypting.
        builder.setRandomizedEncryptionRequired(true)
        keySpec = builder.build()
    }

    override fun getOrCreateKey(): SecretKey {
        // Get the Key object
        val entry = keyStore.getEntry(alias, null )
        // A missing alias, or an entry that is not a secret key, gives null here and leads to
        // generation.
        var key = (entry as? KeyStore.SecretKeyEntry)?.secretKey

        // Generate the key if not existing
        if (key == null) {
            val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, provider)
            generator.init( keySpec )
            key = generator.generateKey()
        }
        return key
    }

    companion object {
    }

}
