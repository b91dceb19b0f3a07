/*
 * Reads one settings snapshot and returns its database passphrase, which may be null.
 */
package app.setup

import cyvazo.settings.CyvazoSettings
import kotlinx.coroutines.flow.first

suspend fun loadStoredPassphrase(store: CyvazoSettings): String? {
    return store.getData().first().databasePassphrase
}
