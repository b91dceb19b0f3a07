/*
 * Lets a CaptureRequestTracker be walked in for loops by reading indices from 0 up to size()
 * through its get operator.
 */
package app.iterators

fun <T> CaptureRequestTracker<T>.iterator(): Iterator<T> {
    class IndexIterator : Iterator<T> {
        private var index: Int = 0
        override fun hasNext(): Boolean {
            return this.index < size()
        }
        override fun next(): T {
            return this@iterator[index++]
        }
    }

    return IndexIterator()
}
