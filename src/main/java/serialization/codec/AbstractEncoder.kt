/*
 * Base for encoders where writing an element is always two steps: encodeElement announces the
 * element by descriptor and index, then the plain encode method writes the value. Subclasses
 * implement the primitive writes, nested values and encodeElement, which can emit a field name or
 * separator before each value. The Boolean that encodeElement returns is discarded in each method
 * here, so returning false does not skip the value.
 */
package serialization.codec

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

abstract class AbstractEncoder : Encoder, ElementEncoder {

    abstract override fun encodeBoolean(value: Boolean)

    abstract override fun encodeByte(value: Byte)

    abstract override fun encodeShort(value: Short)

    abstract override fun encodeInt(value: Int)

    abstract override fun encodeLong(value: Long)

    abstract override fun encodeFloat(value: Float)

    abstract override fun encodeDouble(value: Double)

    abstract override fun encodeString(value: String)

    abstract override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T)

    /**
     * Called before every element value; its result is ignored by the element methods of this
     * class.
     */
    abstract fun encodeElement(descriptor: SerialDescriptor, index: Int): Boolean

    final override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        encodeElement(descriptor, index)
        encodeBoolean(value)
    }

    final override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
        encodeElement(descriptor, index)
        encodeByte(value)
    }

    final override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
        encodeElement(descriptor, index)
        encodeShort(value)
    }

    final override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        encodeElement(descriptor, index)
        encodeInt(value)
    }

    final override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        encodeElement(descriptor, index)
        encodeLong(value)
    }

    final override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        encodeElement(descriptor, index)
        encodeFloat(value)
    }

    final override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        encodeElement(descriptor, index)
        encodeDouble(value)
    }

    /**
     * Char elements are written through encodeString as a one-character string, so 'x' goes out as
     * "x" rather than through encodeChar.
     */
    final override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
        encodeElement(descriptor, index)
        encodeString(value.toString())
    }

    final override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        encodeElement(descriptor, index)
        encodeString(value)
    }

    /**
     * Not final, unlike the primitive element writes, so subclasses can change how nested element
     * values are written; the nullable variant is not implemented here and is left to them.
     */
    override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    ) {
        encodeElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

}
