/*
 * Holds no navigation actions; the private constructor and empty companion allow no instances.
 */
package app.onboard

class AppPinNoteFragmentDirections private constructor() {
    companion object
}
