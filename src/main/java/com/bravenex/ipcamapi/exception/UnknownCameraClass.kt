/*
 * Unchecked exception whose cameraClass argument is neither stored nor put into the message.
 */
package com.bravenex.ipcamapi.exception

class UnknownCameraClass(cameraClass: String) : RuntimeException()
