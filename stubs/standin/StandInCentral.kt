// Stand-in for the alarm and access central (the device the app logs in to): a small loopback
// HTTP server that speaks the central's JSON API (sessions, users, wapploxx locks with remote open,
// hotkeys, alarm systems, cameras, event log), its state held in memory. Not the real device.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Answers the app's JSON calls from one synchronized handler. POST /sessions checks a user's name
 * and password and hands out a random bearer token. Every other request must carry a token held in
 * sessions, or it gets 401; route then matches method and path against the in-memory lists that a
 * caller seeds and inspects. start() must run before port is read. Remote opens and arm or disarm
 * calls change the held state, so later status queries see their effect.
 */
class StandInCentral(
	var name: String = "Central",
	val firmwareVersion: String = "1.0.0",
	val serverKey: String = "sk-standin",
	val serverConnectToken: String = "sct-standin",
) {
	class User(val id: Int, val username: String, var password: String, val givenName: String = username,
		val surname: String = "", val accessLevel: String = "User", var lost: Boolean = false)
	class Lock(val id: Int, val name: String, val deviceType: String = "cylinder", val unlockSeconds: Long = 5,
		var openedAt: Instant? = null, var aborted: Boolean = false)
	class Hotkey(val id: Int, val name: String, val isAssociated: Boolean = true, var triggered: Int = 0)
	/** [fault]: a fault (e.g. a tampered detector) that a plain disarm can't clear: it leaves the system
	 *  "forcedDisarmAllowed", and only a forced disarm then disarms it. */
	class AlarmSystem(val id: Int, val name: String, var status: String = "disarmed", var fault: Boolean = false)
	class Camera(val id: Int, val name: String, val httpPort: Int, val rtspPort: Int, val username: String = "admin",
		val password: String = "admin", val wapploxxId: Int = 0)
	class Event(val id: Int, val datetime: OffsetDateTime, val message: String, val groupId: Int, val userId: Int = 0,
		val wapploxxId: Int = 0, val cameraId: Int = 0)

	val users = mutableListOf<User>()
	val locks = mutableListOf<Lock>()
	val hotkeys = mutableListOf<Hotkey>()
	val alarmSystems = mutableListOf<AlarmSystem>()
	/** alarm system id to the arm right of each user id that has one */
	val alarmRights = mutableMapOf<Int, MutableMap<Int, Int>>()
	val cameras = mutableListOf<Camera>()
	val events = mutableListOf<Event>()
	val logGroups = mutableMapOf(1 to "Access", 2 to "Alarm", 3 to "System")
	private val sessions = mutableMapOf<String, User>()
	private var server: HttpServer? = null

	val port: Int get() = server!!.address.port

	fun start(): StandInCentral {
		server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
			createContext("/") { exchange -> exchange.use { handle(it) } }
			start()
		}
		return this
	}

	fun stop() {
		server?.stop(0)
	}

	private class Reply(val code: Int, val body: JsonElement)

	private fun error(code: Int, num: Int, descr: String) =
		Reply(code, buildJsonObject { put("errorNum", num); put("errorDescr", descr) })

	@Synchronized
	private fun handle(exchange: HttpExchange) {
		val path = exchange.requestURI.path
		val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
			.associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
		val text = exchange.requestBody.readBytes().decodeToString()
		val body = if (text.isBlank()) null else Json.parseToJsonElement(text).jsonObject
		val method = exchange.requestMethod
		val reply = if (method == "POST" && path == "/sessions") login(body) else {
			val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
			val user = sessions[token]
			if (user == null) error(401, 1, "Unauthorized") else route(method, path, query, body, user, token!!)
		}
		val bytes = reply.body.toString().toByteArray()
		exchange.responseHeaders.add("Content-Type", "application/json")
		exchange.sendResponseHeaders(reply.code, bytes.size.toLong())
		exchange.responseBody.write(bytes)
	}

	private fun login(body: JsonObject?): Reply {
		val username = body?.get("username")?.jsonPrimitive?.content
		val user = users.firstOrNull { it.username == username && !it.lost }
		if (user == null || user.password != body?.get("password")?.jsonPrimitive?.content)
			return error(401, 2, "Wrong username or password")
		// The login reply gives expiresIn 3600, but this class never expires a token; only DELETE
		// /sessions removes one, so a session outlives a password change or a lost flag.
		val token = UUID.randomUUID().toString()
		sessions[token] = user
		return Reply(200, buildJsonObject {
			put("created", OffsetDateTime.now().toString()); put("expiresIn", 3600); put("token", token)
			put("language", "en"); put("viewType", "default"); put("username", user.username)
			put("isDefaultPassword", false); put("accessLevel", user.accessLevel); put("userId", user.id)
		})
	}

	private fun ok() = Reply(200, buildJsonObject { put("result", "ok") })

	private fun list(key: String, items: JsonArray) = Reply(200, buildJsonObject {
		put("totalCount", items.size); put("count", items.size); put("result", buildJsonObject { put(key, items) })
	})

	private fun route(method: String, path: String, query: Map<String, String>, body: JsonObject?, user: User, token: String): Reply {
		val userPath = Regex("/v1/users/(\\d+)(/passwd|/lost)?").matchEntire(path)
		val hotkeyPath = Regex("/v1/hotkeys/(\\d+)").matchEntire(path)
		return when {
			method == "DELETE" && path == "/sessions" -> { sessions.remove(token); ok() }
			method == "GET" && path == "/v1/systemsettings/device/info" ->
				Reply(200, buildJsonObject { put("name", name); put("firmwareVersion", firmwareVersion) })
			method == "GET" && path == "/v1/boardinfo/nabtoserverinfo" ->
				Reply(200, buildJsonObject { put("ServerKey", serverKey); put("ServerConnectToken", serverConnectToken) })
			userPath != null -> {
				val target = users.firstOrNull { it.id == userPath.groupValues[1].toInt() } ?: return error(404, 3, "No such user")
				when (userPath.groupValues[2]) {
					"/passwd" -> if (body?.get("curPassword")?.jsonPrimitive?.content != target.password) error(400, 5, "Wrong password")
						else { target.password = body["newPassword"]!!.jsonPrimitive.content; ok() }
					"/lost" -> { target.lost = true; ok() } // blocks new logins; the app logs out of the open session itself
					else -> list("users", buildJsonArray { add(userJson(target)) })
				}
			}
			method == "GET" && path == "/v1/wapploxxs" -> list("wapploxxs", buildJsonArray { locks.forEach { add(lockJson(it)) } })
			method == "PUT" && path == "/v1/wapploxxs/remoteopen" -> remoteOpen(body!!)
			method == "GET" && path == "/v1/hotkeys" -> list("hotkeys", buildJsonArray {
				hotkeys.forEach { add(buildJsonObject { put("id", it.id); put("name", it.name); put("isAssociated", it.isAssociated) }) }
			})
			method == "PUT" && hotkeyPath != null ->
				hotkeys.firstOrNull { it.id == hotkeyPath.groupValues[1].toInt() }?.let { it.triggered++; ok() }
					?: error(404, 3, "No such hotkey")
			method == "GET" && path == "/v1/alarmsystem/status" -> Reply(200, buildJsonArray {
				alarmSystems.forEach { add(buildJsonObject { put("id", it.id); put("alarmSystem", it.name); put("status", it.status) }) }
			})
			method == "GET" && path == "/v1/alarmsystem/rights" -> {
				val userId = query["userId"]?.toInt()
				list("alarmsystemRights", buildJsonArray {
					alarmRights.forEach { (systemId, rights) -> rights[userId]?.let { right -> add(buildJsonObject {
						put("id", systemId * 1000 + userId!!); put("alarmsystemId", systemId); put("userId", userId); put("armrightId", right)
					}) } }
				})
			}
			method == "PUT" && path.startsWith("/v1/alarmsystem/status/") -> armOrDisarm(path.substringAfterLast('/'), body!!, query, user)
			method == "GET" && path == "/v1/cameras" -> list("cameras", buildJsonArray { cameras.forEach { add(cameraJson(it)) } })
			method == "GET" && path == "/v1/eventlogs/groups" -> list("loggroups", buildJsonArray {
				logGroups.forEach { (id, groupName) -> add(buildJsonObject { put("id", id); put("name", groupName) }) }
			})
			method == "GET" && path == "/v1/eventlogs" -> eventLog(query)
			else -> error(404, 3, "Not found")
		}
	}

	private fun remoteOpen(body: JsonObject): Reply {
		val lock = locks.firstOrNull { it.id == body["id"]!!.jsonPrimitive.int } ?: return error(404, 3, "No such wapploxx")
		val now = Instant.now()
		val result = when (body["command"]!!.jsonPrimitive.content) {
			"startRemoteOpen" -> { lock.openedAt = now; lock.aborted = false; "started" }
			"abortRemoteOpen" -> { lock.aborted = lock.openedAt != null; lock.openedAt = null; "aborted" }
			else -> when {
				lock.aborted -> "aborted"
				lock.openedAt == null -> "ok"
				lock.openedAt!!.plusSeconds(lock.unlockSeconds).isAfter(now) -> "started"
				else -> { lock.openedAt = null; "finished" }
			}
		}
		return Reply(200, buildJsonObject { put("result", result); put("id", lock.id) })
	}

	private fun armOrDisarm(action: String, body: JsonObject, query: Map<String, String>, user: User): Reply {
		val system = alarmSystems.firstOrNull { it.id == body["id"]!!.jsonPrimitive.int } ?: return error(404, 3, "No such alarm system")
		// Arm right 3 arms and disarms, 2 only disarms, 1 neither.
		val right = alarmRights[system.id]?.get(user.id) ?: 0
		if (right < (if (action == "arm") 3 else 2)) return error(403, 4, "Insufficient privileges")
		return when {
			action == "arm" && system.status != "readyToArm" && system.status != "disarmed" ->
				Reply(409, buildJsonObject { put("result", "notReady") })
			action == "arm" -> { system.status = "armed"; ok() }
			query["force"] == "true" && system.status == "forcedDisarmAllowed" -> { system.status = "disarmed"; ok() }
			system.fault -> { system.status = "forcedDisarmAllowed"; ok() }
			else -> { system.status = "disarmed"; ok() }
		}
	}

	private fun eventLog(query: Map<String, String>): Reply {
		val group = query["group"]?.toInt()
		val pageSize = query["pageSize"]?.toInt() ?: 50
		val page = query["pageNumber"]?.toInt() ?: 1
		val matching = events.filter { group == null || it.groupId == group }.sortedByDescending { it.datetime }
		val entries = matching.drop((page - 1) * pageSize).take(pageSize)
		return Reply(200, buildJsonObject {
			put("totalCount", matching.size); put("count", entries.size)
			put("result", buildJsonObject {
				put("entries", buildJsonArray { entries.forEach { e -> add(buildJsonObject {
					put("id", e.id); put("datetime", e.datetime.toString()); put("message", e.message); put("groupId", e.groupId)
					put("userId", e.userId); put("wapploxxId", e.wapploxxId); put("cameraId", e.cameraId)
					put("repeaterId", 0); put("slaveId", 0)
				}) } })
				put("users", buildJsonArray { users.forEach { add(userJson(it)) } })
				put("wapploxxs", buildJsonArray { locks.forEach { add(lockJson(it)) } })
				put("cameras", buildJsonArray { cameras.forEach { add(cameraJson(it)) } })
				put("repeaters", JsonArray(emptyList())); put("slaves", JsonArray(emptyList()))
				put("loggroups", buildJsonArray { logGroups.forEach { (id, n) -> add(buildJsonObject { put("id", id); put("name", n) }) } })
			})
		})
	}

	private fun userJson(user: User) = buildJsonObject {
		put("id", user.id); put("givenName", user.givenName); put("surname", user.surname); put("username", user.username)
	}

	/**
	 * Apart from id, name, unlock duration and device type, every lock field is a fixed value
	 * (battery 100, signal 3, counters 0) rather than a reading from a device.
	 */
	private fun lockJson(lock: Lock) = buildJsonObject {
		put("id", lock.id); put("hardwareId", "hw-${lock.id}"); put("disabled", false); put("name", lock.name)
		put("unlockDuration", lock.unlockSeconds); put("armEnabled", false); put("learnEnabled", false); put("officeMode", false)
		put("scheduleId", 0); put("accessGroupId", 0); put("signalStrength", 3); put("batteryState", 100); put("hasArmCap", false)
		put("firmwareVersion", "1.0"); put("deviceType", lock.deviceType); put("batteryChanged", false)
		put("batteryChangedTimestamp", 0); put("openCounter", 0); put("repeaterId", 0)
	}

	private fun cameraJson(camera: Camera) = buildJsonObject {
		put("id", camera.id); put("name", camera.name); put("username", camera.username); put("password", camera.password)
		put("internalIpAddr", "127.0.0.1"); put("internalHttpPort", camera.httpPort); put("internalRtspPort", camera.rtspPort)
		put("internalRecordingPort", 0); put("hostname", "127.0.0.1"); put("externalHttpPort", camera.httpPort)
		put("externalRtspPort", camera.rtspPort); put("connectionStatus", "connected"); put("wapploxxId", camera.wapploxxId)
		put("disabled", false)
	}
}
