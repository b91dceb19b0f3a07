/*
 * Maps Date values to year-month-day strings and back for kotlinx.serialization, encoding each one
 * as a single string primitive.
 */
package app.serialization

import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateSerializer : KSerializer<Date> {
    /**
     * One formatter is shared by all calls, and the time of day is dropped on write, so decoded
     * dates fall at midnight in the default time zone.
     */
    private val formatter = SimpleDateFormat("yyyy-MM-dd")
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    /**
     * Text that does not match the pattern makes parse throw a ParseException.
     */
    override fun deserialize(input: Decoder): Date = formatter.parse(input.decodeString())

    override fun serialize(
        output: Encoder,
        obj: Date
    ) = output.encodeString(formatter.format(obj))
}
