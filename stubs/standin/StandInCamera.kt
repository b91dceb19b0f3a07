// Stand-in for an IP camera (a Hik PTZ camera speaking ISAPI over HTTP): a small loopback HTTP
// server answering the ISAPI endpoints the app's Hik driver (api/IsapiService) calls — device info,
// snapshot, night vision, alarm output, PTZ move/zoom, presets, patrols (tours), record and image search, image download — with
// its state in memory and a small generated JPEG as the picture; and the smallest RTSP server the
// app's RTSP client needs (OPTIONS, DESCRIBE with an H.264 SDP, SETUP interleaved over TCP, PLAY
// sending a few RTP packets of a tiny 16x16 H.264 frame, TEARDOWN). Not a real camera.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Base64
import java.time.Instant
import javax.imageio.ImageIO

/**
 * Serves a loopback HTTP server and a loopback RTSP socket, with all camera state in public
 * mutable fields that a caller seeds and later inspects. start() must run before port is read,
 * because port dereferences the server that start() creates. rtspPort works from construction,
 * because the RTSP socket binds at once. One synchronized handler turns each HTTP path into a
 * reply: null gives 500 or 404, bytes give a JPEG, and anything else gives XML. Each accepted RTSP
 * connection runs on its own thread until TEARDOWN or stop().
 */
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
	/** the day/night filter last set through the video input (night vision), e.g. "night" */
	var dayNightFilter: String? = null
	/** alarm output 1: its level, "high" (on) or "low" */
	var outputState = "low"
	/** RTSP: the paths played (with their query), and the RTP packets sent */
	val plays = mutableListOf<String>()
	@Volatile var rtpPackets = 0
	private var server: HttpServer? = null
	private val rtsp = ServerSocket(0, 0, java.net.InetAddress.getByName("127.0.0.1"))
	private val sessions = java.util.concurrent.CopyOnWriteArrayList<Socket>()

	val port: Int get() = server!!.address.port
	val rtspPort: Int get() = rtsp.localPort

	fun start(): StandInCamera {
		server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
			createContext("/") { exchange -> exchange.use { handle(it) } }
			start()
		}
		Thread { while (!rtsp.isClosed) runCatching { rtsp.accept() }.getOrNull()?.let { c -> sessions += c; Thread { c.use { rtspSession(it) } }.start() } }.start()
		return this
	}

	fun stop() {
		server?.stop(0)
		rtsp.close()
		sessions.forEach { it.close() }
	}

	// Baseline SPS of a 16x16 picture, a PPS, and one IDR slice (its bytes are not a real picture).
	private val sps = byteArrayOf(0x67, 0x42, 0xC0.toByte(), 0x0A, 0xDA.toByte(), 0x79)
	private val pps = byteArrayOf(0x68, 0xCE.toByte(), 0x3C, 0x80.toByte())
	private val idr = byteArrayOf(0x65, 0x88.toByte(), 0x84.toByte(), 0x00, 0x33, 0xFF.toByte())

	private fun rtspSession(socket: Socket) {
		val input = socket.getInputStream().bufferedReader(Charsets.ISO_8859_1)
		val out = DataOutputStream(socket.getOutputStream())
		while (true) {
			val request = input.readLine() ?: return
			if (request.isEmpty()) continue
			val headers = generateSequence { input.readLine()?.takeIf { it.isNotEmpty() } }
				.associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
			val (method, url) = request.split(' ')
			var extra = ""; var body = ""
			when (method) {
				"DESCRIBE" -> {
					val sets = Base64.getEncoder().encodeToString(sps) + "," + Base64.getEncoder().encodeToString(pps)
					body = "v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=StandIn\r\nt=0 0\r\nm=video 0 RTP/AVP 96\r\n" +
						"a=rtpmap:96 H264/90000\r\na=fmtp:96 packetization-mode=1;sprop-parameter-sets=$sets\r\na=control:trackID=1\r\n"
					extra = "Content-Base: $url/\r\nContent-Type: application/sdp\r\n"
				}
				"SETUP" -> extra = "Transport: RTP/AVP/TCP;unicast;interleaved=0-1\r\nSession: 4711;timeout=60\r\n"
				"OPTIONS" -> extra = "Public: OPTIONS, DESCRIBE, SETUP, PLAY, TEARDOWN\r\n"
			}
			synchronized(out) {
				out.write(("RTSP/1.0 200 OK\r\nCSeq: ${headers["cseq"]}\r\n$extra" +
					"Content-Length: ${body.length}\r\n\r\n$body").toByteArray(Charsets.ISO_8859_1))
				if (method == "PLAY") {
					plays += java.net.URI(url.trimEnd('/')).let { it.path + (it.rawQuery?.let { query -> "?$query" } ?: "") }
					// Three frames (the parameter sets again, then the slice) at 25 fps in 90 kHz ticks.
					var sequence = 0
					// After these packets the session sends no more media, whereas a real camera
					// keeps streaming until TEARDOWN.
					repeat(3) { frame -> for (nal in listOf(sps, pps, idr)) {
						val rtp = ByteArrayOutputStream().apply {
							write(0x80); write(0x60 or (if (nal === idr) 0x80 else 0)); write(sequence shr 8); write(sequence++ and 0xFF)
							val time = frame * 3600
							write(time shr 24); write(time shr 16 and 0xFF); write(time shr 8 and 0xFF); write(time and 0xFF)
							write(byteArrayOf(0, 0, 0x47, 0x11)); write(nal)
						}.toByteArray()
						out.writeByte('$'.code); out.writeByte(0); out.writeShort(rtp.size); out.write(rtp)
						rtpPackets++
					} }
				}
				out.flush()
			}
			if (method == "TEARDOWN") return
		}
	}

	fun jpeg(color: Color = Color.BLUE): ByteArray {
		val image = BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB)
		image.createGraphics().apply { this.color = color; fillRect(0, 0, 16, 12) }
		return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
	}

	private fun tag(xml: String, name: String) = Regex("<$name>([^<]*)</$name>").find(xml)?.groupValues?.get(1)

	private fun status() = "<ResponseStatus><statusCode>1</statusCode></ResponseStatus>"

	/**
	 * No credentials are checked on any path, and the HTTP method is ignored except for the
	 * empty-path HEAD probe, unlike a real camera, which asks for digest authentication on ISAPI
	 * requests.
	 */
	@Synchronized
	private fun handle(exchange: HttpExchange) {
		val path = exchange.requestURI.path.trimStart('/')
		val body = exchange.requestBody.readBytes().decodeToString()
		val method = exchange.requestMethod
		val ptz = "ISAPI/PTZCtrl/channels/1/"
		val reply: Any? = when {
			method == "HEAD" && path.isEmpty() -> ""
			path == "ISAPI/System/Video/inputs/channels/1" -> { dayNightFilter = tag(body, "dayNightFilterType"); status() }
			path == "ISAPI/System/IO/outputs/1" -> "<IOOutputPort><PowerOnState><defaultState>low</defaultState><outputState>low</outputState></PowerOnState></IOOutputPort>"
			path == "ISAPI/System/IO/outputs/1/status" ->
				"<IOPortStatus><ioPortID>1</ioPortID><ioState>${if (outputState == "high") "active" else "inactive"}</ioState></IOPortStatus>"
			path == "ISAPI/System/IO/outputs/1/trigger" -> { outputState = tag(body, "outputState")!!; status() }
			path == "ISAPI/System/deviceInfo" -> "<DeviceInfo><deviceName>StandIn</deviceName><model>$model</model></DeviceInfo>"
			path == "ISAPI/Streaming/channels/1/picture" ->
				if (failSnapshots > 0) { failSnapshots--; null } else { snapshots++; jpeg() }
			// Adds each request's pan, tilt and zoom values to running totals instead of moving
			// for a time, so the totals record what the app sent.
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
