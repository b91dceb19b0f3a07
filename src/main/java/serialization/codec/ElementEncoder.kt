/*
 * Declares the element-level writes of an encoder, each naming the element by descriptor and
 * index, with endStructure closing the structure. AbstractEncoder implements the non-null writes
 * by announcing the element and then writing its value.
 */
package serialization.codec

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

interface ElementEncoder {

    fun endStructure(descriptor: SerialDescriptor)

    /**
     * Lets the encoder decide whether a property still holding its default value is written at
     * all.
     */
    fun shouldEncodeElementDefault(descriptor: SerialDescriptor, index: Int): Boolean

    fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)

    fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte)

    fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short)

    fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int)

    fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)

    fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float)

    fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double)

    fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char)

    fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)

    /**
     * Takes a null value as well; AbstractEncoder does not implement it, so each concrete encoder
     * decides how null is written.
     */
    @ExperimentalSerializationApi
    fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?
    )

    fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    )
}
