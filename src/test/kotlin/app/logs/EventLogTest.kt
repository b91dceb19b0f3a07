/*
 * Runs LogsViewModel against a StandInCentral server, reached over HTTP through the app's
 * generated singleton component. Before any request, the port interceptor is pointed at the server
 * and the authorization interceptor gets a token from a real login call. The server holds 61
 * events. The test walks the view model's state through group loading, refresh, load-more and a
 * filter change, and then through requests made after the server stops. The calls follow the
 * fragment's order, with groups loaded before the first refresh.
 */
package app.logs

import androidx.test.core.app.ApplicationProvider
import app.dialogs.AppNavigator
import app.nav.CyvazoSingletonComponent
import com.bravenex.wapploxx.cyvazo.App
import com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity
import com.bravenex.wapploxx.cyvazo.database.entity.DravarenControlEntity
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import com.garlenor.cyvazo.api.login.LoginRequest
import com.garlenor.cyvazo.dto.LogGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInCentral
import java.time.OffsetDateTime

/** The event log pages through the central's log, refreshes and filters by group; without the central the error shows. */
@RunWith(RobolectricTestRunner::class)
class EventLogTest {

    /**
     * Events 1 to 60 go back one hour each. Every third one (3, 6, ... 60) is in group 2, which
     * makes 20. Event 61 is five minutes old, so it is the newest, and it is also in group 2,
     * which brings that group to 21.
     */
    private val central = StandInCentral().apply {
        users += StandInCentral.User(7, "anna", "secret", givenName = "Anna", surname = "Berg")
        cameras += StandInCentral.Camera(4, "Yard", 8080, 554)
        val now = OffsetDateTime.now()
        (1..60).forEach { events += StandInCentral.Event(it, now.minusHours(it.toLong()), "Event $it", if (it % 3 == 0) 2 else 1, userId = 7) }
        events += StandInCentral.Event(61, now.minusMinutes(5), "Motion", 2, cameraId = 4)
    }.start()
    private val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as CyvazoSingletonComponent

    @After
    fun stop() = central.stop()

    private fun viewModel(navigator: AppNavigator): LogsViewModel {
        val control = DravarenControlEntity("Office", "dev-1", "prod-1", null, "sk", "sct", "fp-1")
        val user = ControlUserEntity("anna", "secret", "dev-1", null, false)
        return LogsViewModel(ControlWithUser(control, user), DownloadLogsUseCase(component.apiService.get(), Dispatchers.IO),
            component.getCamerasUseCase.get(), navigator)
    }

    @Test
    fun pagesRefreshesFiltersAndShowsErrors() = runBlocking {
        // Both interceptors are set before the view model makes any request. The login call itself
        // already goes to the server's port.
        component.portInterceptor.get().requestId = central.port
        component.authorizationInterceptor.get().authToken =
            component.apiService.get().login(LoginRequest("anna", "secret", null)).token
        val navigator = AppNavigator()
        val vm = viewModel(navigator)

        // As LogsFragment does on its first view: groups ("All" first), then page one.
        vm.loadLogGroups()
        assertEquals(listOf("All", "Access", "Alarm", "System"), vm.state.value.allFilters.map { it.name })
        vm.onRefresh()
        // A page holds 50 rows, newest first. The Motion event leads, then event 1, whose user 7
        // shows as given name plus surname.
        assertEquals(50, vm.state.value.allItems.size)
        assertEquals("Motion", vm.state.value.allItems.first().event)
        assertEquals("Anna Berg", vm.state.value.allItems[1].username)
        vm.onLoadMore()
        // The second page adds the remaining 11 rows. The distinct count of 61 shows that no row
        // was repeated.
        assertEquals(61, vm.state.value.allItems.size)
        assertEquals(61, vm.state.value.allItems.map { it.event }.distinct().size)
        vm.onRefresh()
        // A refresh drops back to the first page of 50.
        assertEquals(50, vm.state.value.allItems.size)
        vm.onFilterChanged(LogGroup(2, "Alarm"))
        // Group 2 holds 20 numbered events plus Motion, 21 rows in all, which fits in one page.
        assertEquals(21, vm.state.value.allItems.size)
        assertTrue(!vm.state.value.isLoading && !vm.state.value.error)

        // Without the central: loaded rows stay with the error flag up, and the groups fall back to "All".
        central.stop()
        // The failed load keeps the 21 rows already shown.
        vm.onLoadMore()
        assertTrue(vm.state.value.error)
        assertEquals(21, vm.state.value.allItems.size)
        vm.loadLogGroups()
        assertEquals(listOf(LogGroup(-1, "All")), vm.state.value.allFilters)
    }
}
