/*
 * Unchecked exception that wraps any Throwable as its cause, keeping the original stack trace.
 */
package com.bravenex.ipcamapi.exception

class ServerException(
    throwable: Throwable
) : RuntimeException(throwable)
