package crypto

import app.keystore.KeyProvider
import storage.FileHandler
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.InputStream
import java.io.OutputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

/**
 * Encrypts what it writes and decrypts what it reads with the AES key of its key provider
 * (AES/CBC/PKCS7). The stream holds the IV length, the IV, the cipher text length and the cipher
 * text; the IV is fresh for every write.
 */
class DataEncryptor(private val keyProvider: KeyProvider) : FileHandler {

    override fun readBytes(input: InputStream): ByteArray {
        val data = DataInputStream(input)
        val iv = ByteArray(data.readInt()).also { data.readFully(it) }
        val encrypted = ByteArray(data.readInt()).also { data.readFully(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, keyProvider.getOrCreateKey(), IvParameterSpec(iv))
        return cipher.doFinal(encrypted)
    }

    override fun writeBytes(bytes: ByteArray, output: OutputStream) {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, keyProvider.getOrCreateKey())
        val encrypted = cipher.doFinal(bytes)
        val data = DataOutputStream(output)
        data.writeInt(cipher.iv.size)
        data.write(cipher.iv)
        data.writeInt(encrypted.size)
        data.write(encrypted)
        data.flush()
    }

    private companion object {
        private const val TRANSFORMATION = "AES/CBC/PKCS7Padding"
    }
}
