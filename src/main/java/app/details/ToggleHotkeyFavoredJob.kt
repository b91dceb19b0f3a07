package app.details

import com.bravenex.wapploxx.cyvazo.database.entity.HotKeyEntity

class ToggleHotkeyFavoredJob(
    private val repository: UsageHistoryRepository,
    private val hotKeyEntity: HotKeyEntity
) {
    suspend operator fun invoke() {
        // The DAO toggles isFavored of this id and control user; the id is converted to a string key.
        repository.hotKeyDao.updateByKey(
            hotKeyEntity.id.toString(),
            hotKeyEntity.controlUser
        )
    }
}
