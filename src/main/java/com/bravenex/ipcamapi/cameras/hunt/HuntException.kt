package com.bravenex.ipcamapi.cameras.hunt

/**
 * A Hunt camera refused a command or sent an unusable snapshot.
 */
class HuntException : RuntimeException()
