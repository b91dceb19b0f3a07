/*
 * Unchecked exception with no message or cause; only its type carries meaning.
 */
package com.bravenex.ipcamapi.exception

class UserRestrictedException : RuntimeException()
