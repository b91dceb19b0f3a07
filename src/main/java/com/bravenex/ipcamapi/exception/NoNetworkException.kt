/*
 * Unchecked exception that takes only an UnknownHostException and keeps it as its cause.
 */
package com.bravenex.ipcamapi.exception

import java.net.UnknownHostException

class NoNetworkException(
    throwable: UnknownHostException
) : RuntimeException(throwable)
