package app.controls

import com.bravenex.wapploxx.cyvazo.App
import androidx.datastore.core.Serializer
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.connection.DravarenEdgeClient
import app.fragment.base.AddControlUseCase
import app.fragment.base.InsertControlUserUseCase
import app.network.ApiService
import app.network.RequestIdInterceptor
import app.result.ApiResult
import app.setup.JsonConfigurer
import com.bravenex.wapploxx.cyvazo.database.CyvazoDatabase
import com.bravenex.wapploxx.cyvazo.dto.AppSettings
import com.bravenex.wapploxx.cyvazo.qr.QRDecoderUseCase
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import cyvazo.settings.CyvazoSettings
import interceptor.AuthHeaderInterceptor
import interceptor.UnauthorizedLogInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.cbor.Cbor
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.serializersModuleOf
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import serialization.OffsetDateTimeSerializer
import standin.StandInCentral
import java.io.InputStream
import java.io.OutputStream
import java.time.LocalDate
import java.time.OffsetDateTime

/** J10: log in to the stand-in central through the edge stand-in's "acms" tunnel, then store the control. */
@RunWith(RobolectricTestRunner::class)
class LoginUseCaseTest {

    private val central = StandInCentral(name = "Office").apply {
        users += StandInCentral.User(7, "anna", "secret", givenName = "Anna")
    }.start()
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val database = Room.inMemoryDatabaseBuilder(context, CyvazoDatabase::class.java)
        .openHelperFactory(SupportFactory(SQLiteDatabase.getBytes("passphrase".toCharArray())))
        .build()

    @After
    fun close() {
        database.close()
        central.stop()
    }

    @Test
    fun deviceCodeLoginStoresControlAndUser() = runBlocking {
        System.setProperty("edge.tunnel.acms", "127.0.0.1:${central.port}")
        System.setProperty("edge.fingerprint.dev-1", "fp-1")
        // The API as the component builds it (case 17): port, auth and 401 interceptors, base URL
        // 127.0.0.1, kotlinx JSON with the contextual OffsetDateTime serializer.
        val json = Json(Json.Default, JsonConfigurer(serializersModuleOf(OffsetDateTime::class, OffsetDateTimeSerializer)))
        val portInterceptor = RequestIdInterceptor()
        val authorization = AuthHeaderInterceptor()
        val client = OkHttpClient.Builder().addInterceptor(portInterceptor).addInterceptor(authorization)
            .addInterceptor(UnauthorizedLogInterceptor(EventBus.builder().build())).build()
        val api = Retrofit.Builder().client(client).baseUrl("http://127.0.0.1")
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build().create(ApiService::class.java)
        val settings = ApplicationProvider.getApplicationContext<App>().cyvazoSettings
        val edge = DravarenEdgeClient(Cbor.Default, context)
        val loginUseCase = LoginUseCase(api, authorization, database.getControlUserDao(), settings,
            database.getUsageHistoryDao(), edge, database.getDravarenControlDao(), portInterceptor, Dispatchers.IO)

        val details = QRDecoderUseCase.DeviceConnectionDetails("dev-1", "prod-1", "sk", "sct", "fp-1")
        val result = loginUseCase.login(details, "anna", "secret")

        assertTrue(result.toString(), result is ApiResult.Success)
        val session = (result as ApiResult.Success).value
        assertEquals("anna", session.username)
        assertTrue(session.hasMatchingFingerprints)
        assertNotNull(authorization.authToken)
        assertEquals("Anna", settings.getData().first().username)
        assertNotNull(settings.getData().first().privateKey)
        assertEquals(1, database.getUsageHistoryDao().getByUser("dev-1/anna").single { it.localDate == LocalDate.now() }.count)

        // As LoginSuspendLambda does on success: the control and its user are stored.
        val users = InsertControlUserUseCase(database.getControlUserDao(), database.getUsageHistoryDao(), Dispatchers.IO)
        val addControl = AddControlUseCase(QRDecoderUseCase(context, Dispatchers.IO), database.getDravarenControlDao(),
            users, context, Dispatchers.IO)
        val stored = addControl.insertControlWithUser(details, "anna", "secret")
        assertEquals("dev-1", database.getDravarenControlDao().get("dev-1").first()?.deviceId)
        assertEquals("anna", database.getDravarenControlDao().getAllWithUsers().first().single().userEntities.single().username)
        assertEquals("secret", stored.userEntity.password)
        edge.disconnect()
    }
}
