/*
 * Suspend callable that fetches hotkey usage history for one device and control user through the
 * use case's DAO.
 */
package app.details

class HotkeysHistoryCoroutine(
    private val useCase: GetHotkeysUseCase,
    private val deviceId: String,
    private val controlUser: String,
) {
    suspend operator fun invoke() = useCase.hotKeyDao.getUsageHistory(deviceId, controlUser)
}
