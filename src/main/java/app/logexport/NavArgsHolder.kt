/*
 * Declares an empty class with an empty companion object and no state.
 */
package app.logexport

class NavArgsHolder {
    companion object
}
