/*
 * Unchecked exception with no message or cause, so callers tell it apart by type alone.
 */
package com.bravenex.ipcamapi.exception

class CameraUrlInvalidException : RuntimeException()
