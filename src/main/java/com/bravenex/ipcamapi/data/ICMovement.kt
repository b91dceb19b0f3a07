/*
 * Four pan/tilt directions; PTZData turns each one into a signed pan or tilt speed.
 */
package com.bravenex.ipcamapi.data

/**
 * Pan/tilt direction.
 */
enum class ICMovement {
    Up, Down, Left, Right
}
