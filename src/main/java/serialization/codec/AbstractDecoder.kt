/*
 * Base for decoders that read values in stream order and ignore element positions: each
 * per-element call forwards to the plain decode method of the same type and drops the descriptor
 * and index. Subclasses supply the primitive reads, the null mark and nested values. Because the
 * defaults report no sequential mode and an element index of -1, a subclass that reads structures
 * has to override one of those two methods.
 */
package serialization.codec

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

abstract class AbstractDecoder : Decoder, ElementDecoder {

    override fun decodeSequentially(): Boolean = false

    @ExperimentalSerializationApi
    abstract override fun decodeNotNullMark(): Boolean

    abstract override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T

    abstract override fun decodeBoolean(): Boolean

    abstract override fun decodeByte(): Byte

    abstract override fun decodeShort(): Short

    abstract override fun decodeInt(): Int

    abstract override fun decodeLong(): Long

    abstract override fun decodeFloat(): Float

    abstract override fun decodeDouble(): Double

    abstract override fun decodeChar(): Char

    abstract override fun decodeString(): String

    /**
     * -1 equals kotlinx.serialization's DECODE_DONE value, so a caller following that convention
     * reads no elements unless a subclass overrides this.
     */
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int =
        -1

    /**
     * The descriptor and index are ignored, so elements must arrive in the stream in exactly the
     * order the caller asks for them.
     */
    final override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean =
        decodeBoolean()

    final override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte =
        decodeByte()

    final override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short =
        decodeShort()

    final override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int =
        decodeInt()

    final override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long =
        decodeLong()

    final override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float =
        decodeFloat()

    final override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double =
        decodeDouble()

    final override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char =
        decodeChar()

    final override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String =
        decodeString()

    @ExperimentalSerializationApi
    final override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? {
        // When the deserializer's own descriptor is nullable it handles null itself, so no mark is
        // read; otherwise decodeNotNullMark decides, and false yields null without reading a
        // value.
        return if (deserializer.descriptor.isNullable || decodeNotNullMark()) {
            decodeSerializableValue(deserializer)
        } else {
            null
        }
    }

    /**
     * previousValue is ignored, so each element is decoded fresh and never merged into an earlier
     * value.
     */
    final override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T = decodeSerializableValue(deserializer)
}
