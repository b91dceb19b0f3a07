// Stand-in for an IP camera (a Hik PTZ camera speaking ISAPI over HTTP): a small loopback HTTP
// server answering the ISAPI endpoints the app's Hik driver (api/IsapiService) calls — device info,
// snapshot, PTZ move/zoom, presets, patrols (tours), record and image search, image download — with
// its state in memory and a small generated JPEG as the picture. Not a real camera; no RTSP.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.time.Instant
import javax.imageio.ImageIO

class StandInCamera(val model: String = "DS-2DE2A404IW-DE3") {
	class Preset(val id: Int, val name: String, val enabled: Boolean = true)
	class Patrol(val id: Int, val name: String, val enabled: Boolean = true)
	class Record(val trackId: Int, val start: Instant, val end: Instant, val descriptor: String = "recordType.meta.std-cgi.com/timing")
	class Image(val time: Instant, val uri: String)

	val presets = mutableListOf<Preset>()
	val patrols = mutableListOf<Patrol>()
	val records = mutableListOf<Record>()
	val images = mutableListOf<Image>()
	var pan = 0; var tilt = 0; var zoom = 0
	var preset: Int? = null
	var runningPatrol: Int? = null
	/** how many snapshot requests were answered, and how many of the next ones fail with 500 */
	var snapshots = 0
	var failSnapshots = 0
	val searches = mutableListOf<String>()
	private var server: HttpServer? = null

	val port: Int get() = server!!.address.port

	fun start(): StandInCamera {
		server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
			createContext("/") { exchange -> exchange.use { handle(it) } }
			start()
		}
		return this
	}

	fun stop() {
		server?.stop(0)
	}

	fun jpeg(color: Color = Color.BLUE): ByteArray {
		val image = BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB)
		image.createGraphics().apply { this.color = color; fillRect(0, 0, 16, 12) }
		return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
	}

	private fun tag(xml: String, name: String) = Regex("<$name>([^<]*)</$name>").find(xml)?.groupValues?.get(1)

	private fun status() = "<ResponseStatus><statusCode>1</statusCode></ResponseStatus>"

	@Synchronized
	private fun handle(exchange: HttpExchange) {
		val path = exchange.requestURI.path.trimStart('/')
		val body = exchange.requestBody.readBytes().decodeToString()
		val method = exchange.requestMethod
		val ptz = "ISAPI/PTZCtrl/channels/1/"
		val reply: Any? = when {
			method == "HEAD" && path.isEmpty() -> ""
			path == "ISAPI/System/deviceInfo" -> "<DeviceInfo><deviceName>StandIn</deviceName><model>$model</model></DeviceInfo>"
			path == "ISAPI/Streaming/channels/1/picture" ->
				if (failSnapshots > 0) { failSnapshots--; null } else { snapshots++; jpeg() }
			path == "${ptz}momentary" -> {
				pan += tag(body, "pan")!!.toInt(); tilt += tag(body, "tilt")!!.toInt(); zoom += tag(body, "zoom")!!.toInt()
				status()
			}
			path == "${ptz}presets" -> "<PTZPresetList>" + presets.joinToString("") {
				"<PTZPreset><id>${it.id}</id><presetName>${it.name}</presetName><enabled>${it.enabled}</enabled></PTZPreset>"
			} + "</PTZPresetList>"
			path.startsWith("${ptz}presets/") -> { preset = path.split('/')[5].toInt(); status() }
			path == "${ptz}patrols" -> "<PTZPatrolList>" + patrols.joinToString("") {
				"<PTZPatrol><id>${it.id}</id><patrolName>${it.name}</patrolName><enabled>${it.enabled}</enabled></PTZPatrol>"
			} + "</PTZPatrolList>"
			path.startsWith("${ptz}patrols/") -> {
				val id = path.split('/')[5].toInt()
				runningPatrol = if (path.endsWith("/start")) id else runningPatrol.takeIf { it != id }
				status()
			}
			path == "ISAPI/ContentMgmt/search" -> { searches += body; search(body) }
			path == "ISAPI/ContentMgmt/download" -> images.firstOrNull { it.uri == tag(body, "playbackURI") }?.let { jpeg(Color.RED) }
			else -> null
		}
		when (reply) {
			null -> exchange.sendResponseHeaders(if (path.startsWith("ISAPI/")) 500 else 404, -1)
			is ByteArray -> {
				exchange.responseHeaders.add("Content-Type", "image/jpeg")
				exchange.sendResponseHeaders(200, reply.size.toLong()); exchange.responseBody.write(reply)
			}
			else -> {
				val bytes = reply.toString().toByteArray()
				exchange.responseHeaders.add("Content-Type", "application/xml")
				exchange.sendResponseHeaders(200, if (method == "HEAD") -1 else bytes.size.toLong())
				if (method != "HEAD") exchange.responseBody.write(bytes)
			}
		}
	}

	private fun search(body: String): String {
		val from = Instant.parse(tag(body, "startTime")); val to = Instant.parse(tag(body, "endTime"))
		val max = tag(body, "maxResults")!!.toInt()
		val items = if (tag(body, "contentType") == "video") {
			val found = records.filter { !it.start.isBefore(from) && it.start.isBefore(to) }.sortedBy { it.start }
			found.take(max).map {
				"<searchMatchItem><trackID>${it.trackId}</trackID><timeSpan><startTime>${it.start}</startTime>" +
					"<endTime>${it.end}</endTime></timeSpan><metadataMatches><metadataDescriptor>${it.descriptor}" +
					"</metadataDescriptor></metadataMatches></searchMatchItem>"
			} to (found.size > max)
		} else {
			val position = tag(body, "searchResultPosition")?.toInt() ?: 0
			val found = images.filter { !it.time.isBefore(from) && it.time.isBefore(to) }.sortedBy { it.time }
			found.drop(position).take(max).map {
				"<searchMatchItem><timeSpan><startTime>${it.time}</startTime><endTime>${it.time}</endTime></timeSpan>" +
					"<mediaSegmentDescriptor><playbackURI>${it.uri}</playbackURI></mediaSegmentDescriptor></searchMatchItem>"
			} to (found.size > position + max)
		}
		return "<CMSearchResult><responseStatus>true</responseStatus><responseStatusStrg>" +
			(if (items.second) "MORE" else "OK") + "</responseStatusStrg><numOfMatches>${items.first.size}</numOfMatches>" +
			"<matchList>${items.first.joinToString("")}</matchList></CMSearchResult>"
	}
}
