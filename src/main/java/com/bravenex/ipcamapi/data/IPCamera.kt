/*
 * Holds one camera's credentials, its internal and external addresses, its HTTP, HTTPS and RTSP
 * ports, its name and model, and the ports used in tunneled mode.
 */
package com.bravenex.ipcamapi.data

/**
 * Camera Info.
 */
data class IPCamera(
    val id : String,
    var username : String,
    var password : String,

    var addressInternal : String,
    var addressExternal : String,

    var portHttpInternal : Int,
    var portHttpExternal : Int,

    var portRtspInternal : Int,
    var portRtspExternal : Int,

    var portHttpsExternal : Int,
    var portHttpsInternal : Int,

    var cameraName : String,
    var model : String?,

    //Tunneled connection mode.
    val tunneledConnection : Boolean,
    val tunneledHttpPort : Int,
    val tunneledRtspPort : Int,
) {
    /**
     * Compares only id, so two entries that differ in any other field still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IPCamera) return false
        return id == other.id
    }

    /**
     * Hashes only the immutable id, so changing a var field never moves an instance within a hash
     * set.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
