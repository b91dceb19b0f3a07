/*
 * Stores the given database passphrase and keeps every other setting through copy.
 */
package app.setup

import cyvazo.settings.CyvazoSettings

suspend fun loadPassphrase(store: CyvazoSettings, passphrase: String) {
    store.edit { copy(databasePassphrase = passphrase) }

}
