/*
 * Fetches the hotkey list and stores it as entities for one home and user; any failure is logged
 * and swallowed, so callers get no result.
 */
package app.details

import logging.AppLog
import com.bravenex.wapploxx.cyvazo.database.entity.HotKeyEntity

internal suspend fun HotKeyUseCase.downloadHotkeys(homeId: String, userId: String) {
    val response = try {
        cyvazoApi.getHotkeys()
    } catch (e: Exception) {
        AppLog.d(e)
        // A failed fetch returns before replaceAllFor is called.
        return
    }

    try {
        val entities = response.result.hotkeys.map {
            HotKeyEntity(it.id, homeId, userId, it.name, it.isAssociated, false)
        }
        hotKeyDao.replaceAllFor(entities, homeId, userId)
    } catch (e:Exception){
        AppLog.d(e)
    }
}
