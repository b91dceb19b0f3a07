/*
 * A tour is an ICPreset built from an index and a title, adding nothing of its own.
 */
package com.bravenex.ipcamapi.data

class ICTour(index : Int, title : String) : ICPreset(index, title)
