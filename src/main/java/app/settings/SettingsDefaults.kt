/*
 * An empty class whose companion object can serve as an extension receiver.
 */
package app.settings

class SettingsDefaults {
    companion object
}
