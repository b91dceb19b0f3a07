package app.dispatch

import com.bravenex.wapploxx.cyvazo.database.entity.UsageHistoryEntity

object SortComparators {
    /**
     * Most used first: by the sum of the usage counts in each pair's history (the stored days).
     * Pairs an item (e.g. a ControlWithUser) with its usage history.
     */
    val byUsageHistory: Comparator<Pair<*, List<UsageHistoryEntity>>> =
        compareByDescending { pair -> pair.second.sumOf { it.count } }
}
