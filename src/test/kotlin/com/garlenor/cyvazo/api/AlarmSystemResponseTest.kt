package com.garlenor.cyvazo.api

import com.garlenor.cyvazo.api.alarmsystem.AlarmStatus
import com.garlenor.cyvazo.api.alarmsystem.AlarmSystemResponse
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlarmSystemResponseTest {

    @Test
    fun decodesWireStatusNames() {
        val list = Json.decodeFromString<List<AlarmSystemResponse>>(
            """[{"id":1,"alarmSystem":"House","status":"readyToArm"},{"id":2,"alarmSystem":"Shed","status":"forcedDisarmAllowed"}]"""
        )
        assertEquals(listOf(AlarmStatus.ReadyToArm, AlarmStatus.ForcedDisarmAllowed), list.map { it.status })
    }

    @Test(expected = SerializationException::class)
    fun unknownStatusFailsDecoding() {
        Json.decodeFromString<AlarmSystemResponse>("""{"id":1,"alarmSystem":"House","status":"sleeping"}""")
    }
}
