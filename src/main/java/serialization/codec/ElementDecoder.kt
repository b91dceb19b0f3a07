/*
 * Declares the structure-level reads of a decoder, the same set as kotlinx.serialization's
 * CompositeDecoder: a caller asks for the next element index, or uses sequential mode, reads each
 * element by descriptor and index, then calls endStructure. AbstractDecoder implements the element
 * reads by forwarding to plain decodes.
 */
package serialization.codec

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule

interface ElementDecoder {

    val serializersModule: SerializersModule

    fun endStructure(descriptor: SerialDescriptor)

    /**
     * Returns the position of the next element to read; AbstractDecoder returns -1 by default.
     */
    fun decodeElementIndex(descriptor: SerialDescriptor): Int

    fun decodeCollectionSize(descriptor: SerialDescriptor): Int

    fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean

    fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte

    fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short

    fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int

    fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long

    fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float

    fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double

    fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char

    fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String

    /**
     * Returns null when the stream holds no value for a nullable element.
     */
    @ExperimentalSerializationApi
    fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T?

    fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T? = null
    ): T

    /**
     * True lets a caller read elements in descriptor order without asking for indices;
     * AbstractDecoder answers false.
     */
    @ExperimentalSerializationApi
    fun decodeSequentially(): Boolean
}
