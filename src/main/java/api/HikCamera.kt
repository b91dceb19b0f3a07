/*
 * Connects the app to a camera over an XML HTTP API and turns its responses into the app's data
 * types. The init block builds one Retrofit service, and each override calls it and maps the
 * reply. RTSP URLs for live streams and recordings are built locally from cameraUrl and its
 * credentials, with no request to the camera. Record and image searches fetch page after page
 * through recursive local functions that add to a list they share. Downloaded pictures are decoded
 * at the requested sample size and re-encoded as JPEG before they are returned.
 */
package api

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.camera.CameraConnection
import app.camera.coroutine.TimeFormats
import app.network.errormap.ErrorMappingAdapterFactory
import com.bravenex.ipcamapi.cameras.hik.request.CMSearchDescription
import com.bravenex.ipcamapi.cameras.hik.request.CMSearchImagesDescription
import com.bravenex.ipcamapi.cameras.hik.request.DownloadRequest
import com.bravenex.ipcamapi.cameras.hik.request.IOPortData
import com.bravenex.ipcamapi.cameras.hik.request.PTZData
import com.bravenex.ipcamapi.cameras.hik.request.TimeSpan
import com.bravenex.ipcamapi.cameras.hik.request.VideoInputChannel
import com.bravenex.ipcamapi.cameras.hik.response.SearchMatchItem
import com.bravenex.ipcamapi.data.CameraModel
import com.bravenex.ipcamapi.data.ICBitmap
import com.bravenex.ipcamapi.data.ICCameraURL
import com.bravenex.ipcamapi.data.ICEvent
import com.bravenex.ipcamapi.data.ICIOConfig
import com.bravenex.ipcamapi.data.ICImage
import com.bravenex.ipcamapi.data.ICMovement
import com.bravenex.ipcamapi.data.ICPreset
import com.bravenex.ipcamapi.data.ICRecord
import com.bravenex.ipcamapi.data.ICState
import com.bravenex.ipcamapi.data.ICStream
import com.bravenex.ipcamapi.data.ICTour
import com.bravenex.ipcamapi.data.ICVideoSourceURL
import com.bravenex.ipcamapi.data.ICZoom
import com.bravenex.ipcamapi.exception.CameraUrlInvalidException
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.time.ZoneId
import java.util.UUID
import capability.OutputConfigCamera
import capability.OutputControl
import capability.OutputStateCamera
import capability.RecordCamera
import capability.RecordSource
import capability.SetVideoInput
import capability.ImageSource
import capability.SnapshotSource
import logging.AppLog
import org.simpleframework.xml.core.Persister
import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

class HikCamera(
    url: ICCameraURL,
    model: CameraModel?
) :
    CameraConnection(url, model),
    OutputStateCamera,
    OutputConfigCamera,
    SnapshotSource,
    RecordSource,
    SetVideoInput,
    ImageSource,
    RecordCamera,
    OutputControl {
    /**
     * Assigned once in init; every camera call in this class goes through this service.
     */
    val api: IsapiService

    init {
        // Requests resolve against url.baseUrl, and bodies are converted to and from XML by a
        // SimpleXML Persister.
        val retrofit =
            Retrofit.Builder()
            .baseUrl(url.baseUrl)
            .client(client.build())
            .addConverterFactory(SimpleXmlConverterFactory.create(Persister()))
            .addCallAdapterFactory(ErrorMappingAdapterFactory(0))
            .build()

        api = retrofit.create(IsapiService::class.java)
    }

    override suspend fun identifyCamera(): String {
        AppLog.log("Identifying camera ICCamHIK")
        // Only the model field of the device info is returned as the identification.
        return api.getDeviceInfo().model
    }

    override suspend fun getOutputConfig(): ICIOConfig {
        return api.getIoOutputPort().config
    }

    override suspend fun loadTours(): List<ICTour> {
        // Patrols that are not enabled are dropped before mapping to ICTour.
        return api.getPtzPatrolList().patrols
            .filter { it.enabled }
            .map { it.icTour() }
    }

    override suspend fun isOutputActive(): Boolean {
        return api.getIoPortStatus().isActive
    }

    override suspend fun loadPresets(): List<ICPreset> {
        return api.getPtzPresets().presets
            .filter { it.enabled && it.id <= 32 }
            .map { it.icPreset() }
    }

    override suspend fun setVideoInput(state: ICState) {
        api.setVideoInputChannel(VideoInputChannel(state))
    }

    override suspend fun sendZoom(zoom: ICZoom) {
        // Zoom and movement use the same momentary PTZ call and differ only in the PTZData they
        // build.
        api.moveMomentary(PTZData(zoom))
    }

    override suspend fun gotoPreset(preset: ICPreset) {
        api.gotoPreset(preset.identifier)
    }

    override suspend fun sendMovement(movement: ICMovement) {
        api.moveMomentary(PTZData(movement))
    }

    override suspend fun getRecordingUrl(record: ICRecord, offsetSeconds: Int): ICVideoSourceURL {
        // The address, a positive RTSP port, a username and a password are all required; if any is
        // missing, this throws before the URL is built.
        if (cameraUrl.address() == null || cameraUrl.rtsp() <= 0 || cameraUrl.username == null || cameraUrl.password == null) {
            throw CameraUrlInvalidException()
        }

        // The offset moves only the start: a record starting at 10:00:00 with offset 90 yields
        // 10:01:30, and the end stays the record's end.
        val startTime = record.startTime.plusSeconds(offsetSeconds.toLong())
        // Both bounds are formatted in the device's default zone, not in UTC.
        val start = startTime.atZone(ZoneId.systemDefault()).format(TimeFormats.zonedFormatter)
        val end = record.endTime.atZone(ZoneId.systemDefault()).format(TimeFormats.zonedFormatter)

        val uri = "rtsp://${cameraUrl.address()}:${cameraUrl.rtsp()}/${record.uri}?starttime=$start&endtime=$end"

        // The formatted start and end are returned along with the URL and credentials.
        return ICVideoSourceURL(uri, cameraUrl.username, cameraUrl.password, start, end)
    }

    override suspend fun loadImageData(image: ICImage, sampleSize: Int): ICImage =
        api.downloadContent(DownloadRequest(image.uri)).let {
            val inputStream = it.byteStream()
            // A sampleSize of 4 decodes the picture at about a quarter of its width and height.
            val options = BitmapFactory.Options().apply {
                inSampleSize = sampleSize
            }

            val byteArrayOutputStream = ByteArrayOutputStream()
            val bmp = BitmapFactory.decodeStream(inputStream, null, options)
            // The image is re-encoded as JPEG at quality 50; if decoding fails, bitmap becomes an
            // empty array rather than null.
            bmp?.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream)

            inputStream.close()

            image.copy(bitmap = byteArrayOutputStream.toByteArray())
        }

    override suspend fun startTour(tour: ICTour) {
        api.startPatrol(tour.identifier)
    }

    override suspend fun loadRecords(startTime: Instant, endTime: Instant): List<ICRecord> {

        // This one search object is reused for every page; only its time span is replaced between
        // requests.
        val search = CMSearchDescription()
        search.searchID = UUID.randomUUID().toString()
        search.addContentTypeList("video")
        // Each request asks for at most 5 matches, so long ranges take many round trips.
        search.maxResults = 5

        search.timeSpanList.add(TimeSpan(startTime, endTime))

        // Captured by getSearchPage, so records from every page gather here.
        var list: MutableList<ICRecord> = ArrayList()

        tailrec suspend fun getSearchPage(): List<ICRecord> {
            val result = api.searchContent(search)

            val records = result.matchList
                .filter { item -> item.trackID != null && item.timeSpan != null && item.timeSpan.startDate != null && item.timeSpan.endDate != null }
                .map { item ->
                    val metadata = item.metadataMatches.metadataDescriptor
                    val uri = "ISAPI/Streaming/tracks/${item.trackID}"
                    val start = item.timeSpan.startDate
                    val end = item.timeSpan.endDate
                    // No metadata gives Unknown, metadata containing "timing" gives Schedule, and
                    // anything else gives Other.
                    val eventType = when {
                        metadata == null -> ICEvent.Unknown
                        metadata.contains("timing") -> ICEvent.Schedule
                        else -> ICEvent.Other
                    }

                    ICRecord(
                        "HikRecord",
                        uri,
                        start,
                        end,
                        eventType
                    )
                }

            list.addAll(records)

            // On "MORE", the next request keeps the same search ID but starts at the last usable
            // end date of this page, and ends at the original endTime.
            if(result.responseStatusStrg == "MORE"){
                search.timeSpanList.clear()
                search.timeSpanList.add(TimeSpan(lastEndDate(result.matchList), endTime))
                return getSearchPage()
            } else {
                return list
            }
        }

        return getSearchPage()
    }

    // Walks back from the last item until one has a usable end date
    tailrec fun lastEndDate(list: List<SearchMatchItem>) : Instant {
        try {
            // Reading the last item's end date throws when that item is unusable, which moves
            // control to the catch.
            return list[list.size - 1].timeSpan.endDate
        } catch (e:Exception){
            // The last item is dropped and the shorter list is tried again.
            return lastEndDate(list.subList(0, list.size - 1))
        }
    }

    override suspend fun stopTour(tour: ICTour) {
        api.stopPatrol(tour.identifier)
    }

    override suspend fun loadImages(
        startTime: Instant,
        endTime: Instant,
        limit: Int
    ): List<ICImage> {
        var list: MutableList<ICImage> = ArrayList()
        var page = 0

        // The page size is kept within 1 to 200: a limit of 0 or 500 becomes 200, and 50 stays 50.
        val extent = when {
            limit <= 0 -> 200
            limit > 200 -> 200
            else -> limit
        }

        tailrec suspend fun loadPage(): List<ICImage> {
            // Unlike loadRecords, each page builds a new description with a new search ID.
            val description = CMSearchImagesDescription()
            description.searchID = UUID.randomUUID().toString()
            description.addContentTypeList("metadata")
            description.maxResults = extent
            // The post-increment gives offsets 0, extent, 2·extent, and so on; with extent 50, the
            // pages start at 0, 50 and 100.
            description.searchResultPosition = page++ * extent

            description.timeSpanList.add(TimeSpan(startTime, endTime))

            val result = api.searchContent(description)

            // Images carry only time and playback URI; bitmap stays null until loadImageData
            // downloads it.
            val l = result.matchList.map {
                ICImage(
                    time = it.timeSpan.startDate,
                    uri = it.mediaSegmentDescriptor.playbackURI,
                    bitmap = null
                )
            }

            list.addAll(l)

            return when {
                // Paging stops once the limit (at least one page) is held; with limit 50 and a full
                // first page, no second page is fetched.
                list.size >= maxOf(limit, extent) -> list.take(maxOf(limit, extent))
                result.responseStatusStrg == "MORE" -> loadPage()
                else -> list
            }
        }

        return loadPage()
    }

    override suspend fun setOutputActive(active: Boolean) {
        // The requested state is wrapped in IOPortData and sent in one trigger call.
        val data = IOPortData(active)
        api.triggerIoPort(data)
    }

    override suspend fun fetchBitmap(sampleSize: Int): ICBitmap =
        api.getPicture().let {
            val inputStream = it.byteStream()
            val options = BitmapFactory.Options().apply {
                inSampleSize = sampleSize
            }
            val byteArrayOutputStream = ByteArrayOutputStream()
            val bmp = BitmapFactory.decodeStream(inputStream, null, options)
            // As in loadImageData, a failed decode leaves the byte array empty.
            bmp?.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream)

            inputStream.close()
            // The size passed here is the contentLength of the original response, not of the
            // re-encoded bytes, so the two can differ.
            ICBitmap(
                byteArrayOutputStream.toByteArray(),
                it.contentLength()
            )
        }

    override suspend fun fetchVideoSourceUrl(stream: ICStream): ICVideoSourceURL {
        // Same credential and port precondition as getRecordingUrl.
        if (cameraUrl.address() == null || cameraUrl.rtsp() <= 0 || cameraUrl.username == null || cameraUrl.password == null) {
            throw CameraUrlInvalidException()
        }

        // Primary maps to the main stream of channel 1, and any other stream maps to the sub
        // stream.
        val streamType = when (stream) {
            ICStream.Primary -> "h.264/ch1/main/av_stream"
            else -> "h.264/ch1/sub/av_stream"
        }

        val uri = "rtsp://${cameraUrl.address()}:${cameraUrl.rtsp()}/$streamType"
        // Unlike recording URLs, no start or end time is attached.
        return ICVideoSourceURL(uri, cameraUrl.username, cameraUrl.password)
    }
}
