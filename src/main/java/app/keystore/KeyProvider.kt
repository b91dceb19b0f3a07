package app.keystore

import javax.crypto.SecretKey

/**
 * Hands out the secret key of one key store alias, creating it on first use.
 */
interface KeyProvider {
    fun getOrCreateKey(): SecretKey
}
