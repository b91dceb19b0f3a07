/*
 * Empty class whose only member is an empty companion object.
 */
package cyvazo.pin

class PinFlowCompanionHolder {
    companion object
}
