/*
 * Signals an authentication failure, with no message or cause.
 */
package com.bravenex.ipcamapi.cameras.liteon

class AuthException : Exception()
