package app.constraint

import androidx.room.TypeConverter
import com.garlenor.cyvazo.dto.DeviceType
import java.time.Duration
import java.time.Instant
import java.time.LocalDate

/**
 * The Room type converters of CyvazoDatabase: Instant as epoch milliseconds, LocalDate as ISO text
 * (YYYY-MM-DD, comparable with SQLite's date()), Duration as seconds and DeviceType by constant name.
 */
class InstantConverter {

    @TypeConverter
    fun toLong(instant: Instant?): Long? = instant?.toEpochMilli()

    @TypeConverter
    fun toInstant(value: Long?): Instant? = value?.let { Instant.ofEpochMilli(it) }

    @TypeConverter
    fun toDateString(date: LocalDate?): String? = date?.toString()

    @TypeConverter
    fun toLocalDate(value: String?): LocalDate? = value?.let { LocalDate.parse(it) }

    @TypeConverter
    fun toSeconds(duration: Duration?): Long? = duration?.seconds

    @TypeConverter
    fun toDuration(value: Long?): Duration? = value?.let { Duration.ofSeconds(it) }

    @TypeConverter
    fun toName(deviceType: DeviceType?): String? = deviceType?.name

    @TypeConverter
    fun toDeviceType(value: String?): DeviceType? = value?.let { DeviceType.valueOf(it) }
}
