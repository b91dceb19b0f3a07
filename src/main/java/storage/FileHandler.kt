package storage

import java.io.InputStream
import java.io.OutputStream

/**
 * Reads and writes the bytes of a stored file; an implementation may transform them on the way
 * (DataEncryptor encrypts them).
 */
interface FileHandler {
    fun readBytes(input: InputStream): ByteArray

    fun writeBytes(bytes: ByteArray, output: OutputStream)
}
