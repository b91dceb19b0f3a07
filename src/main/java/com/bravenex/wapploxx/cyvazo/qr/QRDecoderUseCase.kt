package com.bravenex.wapploxx.cyvazo.qr

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Parcelable
import com.bravenex.wapploxx.cyvazo.database.entity.DravarenControlEntity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize

/**
 * Reads and writes the codes that carry a control's connection details, as QR images or as text
 * to type: "user?…" codes give a user's login to a control, "device?…" codes the control alone.
 * Each is the kind, then its fields as URL-encoded name=value pairs joined by '&'.
 */
class QRDecoderUseCase(context: Context, val dispatcher: CoroutineDispatcher) {

	@Parcelize
	data class UserConnectionDetails(
		val username: String,
		val password: String,
		val deviceId: String,
		val productId: String,
		val serverKey: String,
		val serverConnectToken: String,
		val fingerprint: String,
		val role: String,
	) : Parcelable

	@Parcelize
	data class DeviceConnectionDetails(
		val deviceId: String,
		val productId: String,
		val serverKey: String,
		val serverConnectToken: String,
		val fingerprint: String,
	) : Parcelable {
		val connectionFingerprint: String get() = fingerprint
	}

	sealed interface Result {
		/** What [parseQrAsync] gives. */
		sealed interface Parsed : Result
		/** What [decode] gives. */
		sealed interface Decoding : Result

		data class Error(val exception: Exception) : Parsed
		data class User(val details: UserConnectionDetails) : Parsed
		data class Device(val details: DeviceConnectionDetails) : Parsed
		/** A user code: it holds everything to add the control. */
		object Decoded : Decoding
		/** A device code: the control still needs a login. */
		object Recognized : Decoding
		object Unrecognized : Decoding
	}

	suspend fun parseQrAsync(text: String): Result.Parsed = withContext(dispatcher) {
		try {
			parse(text)
		} catch (e: Exception) {
			Result.Error(e)
		}
	}

	fun decode(text: String): Result.Decoding = when (runCatching { parse(text) }.getOrNull()) {
		is Result.User -> Result.Decoded
		is Result.Device -> Result.Recognized
		else -> Result.Unrecognized
	}

	/** The control's device code as a [width] x [height] QR image, and as its text. */
	fun createQrCode(width: Int, height: Int, entity: DravarenControlEntity): Pair<Bitmap, String> {
		val code = DEVICE + "?" + listOf(
			"deviceId" to entity.deviceId,
			"productId" to entity.productId,
			"serverKey" to entity.serverKey.orEmpty(),
			"serverConnectToken" to entity.serverConnectToken.orEmpty(),
			"fingerprint" to entity.fingerprint,
		).joinToString("&") { (name, value) -> name + "=" + URLEncoder.encode(value, "UTF-8") }
		val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, width, height)
		val pixels = IntArray(width * height) { if (matrix[it % width, it / width]) Color.BLACK else Color.WHITE }
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888) to code
	}

	private fun parse(text: String): Result.Parsed {
		val kind = text.trim().substringBefore('?')
		val fields = text.trim().substringAfter('?', "").split('&').associate {
			it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
		}
		fun field(name: String) = fields[name] ?: throw IllegalArgumentException("Code without $name")
		return when (kind) {
			USER -> Result.User(UserConnectionDetails(field("username"), field("password"), field("deviceId"),
				field("productId"), field("serverKey"), field("serverConnectToken"), field("fingerprint"), field("role")))
			DEVICE -> Result.Device(DeviceConnectionDetails(field("deviceId"), field("productId"), field("serverKey"),
				field("serverConnectToken"), field("fingerprint")))
			else -> throw IllegalArgumentException("Not a control code")
		}
	}

	private companion object {
		const val USER = "user"
		const val DEVICE = "device"
	}
}
