/*
 * Writes a Duration as a whole number of seconds and reads it back with Duration.ofSeconds,
 * declared as a primitive long. Any fraction of a second is lost on the way.
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.Duration

/**
 * A Duration as a JSON number of seconds.
 */
object DurationAsLong : KSerializer<Duration> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("DurationAsLong", PrimitiveKind.LONG)

    /**
     * getSeconds floors: 90.7 s is written as 90, and -0.5 s as -1.
     */
    override fun serialize(encoder: Encoder, value: Duration) = encoder.encodeLong(value.seconds)

    /**
     * The result always has zero nanoseconds, whatever was written.
     */
    override fun deserialize(decoder: Decoder): Duration = Duration.ofSeconds(decoder.decodeLong())
}
