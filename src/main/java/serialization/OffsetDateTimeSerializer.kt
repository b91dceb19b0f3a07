/*
 * Writes an OffsetDateTime as its ISO-8601 text and reads it back with OffsetDateTime.parse,
 * declared as a primitive string. toString keeps the offset, so a written value parses back to the
 * same local time and offset.
 */
package serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.OffsetDateTime

/**
 * An OffsetDateTime as ISO-8601 text (the contextual serializer of the component's Json).
 */
object OffsetDateTimeSerializer : KSerializer<OffsetDateTime> {
    /**
     * A STRING primitive kind makes the value a plain JSON string, not an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("OffsetDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: OffsetDateTime) = encoder.encodeString(value.toString())

    /**
     * parse throws DateTimeParseException on text without an offset or in any other form.
     */
    override fun deserialize(decoder: Decoder): OffsetDateTime = OffsetDateTime.parse(decoder.decodeString())
}
