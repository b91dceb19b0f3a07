/*
 * Gives an AbstractList-based deque two operations: removing an element at any index, and
 * reporting its size. Both work by casting this object to ArrayDeque2 and working on its circular
 * items array, head and count, so any subclass that is not an ArrayDeque2 fails with
 * ClassCastException.
 */
package util.deque

import java.util.AbstractList
import markers.MutableListMarker

abstract class ArrayDequeBase<E> : AbstractList<E>(), MutableListMarker {

    @Suppress("UNCHECKED_CAST")
    final override fun removeAt(index: Int): E {
        val _this = this as ArrayDeque2<E>
        val size = _this.size
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
        if (index == _this.lastIndex) return _this.removeLast()
        if (index == 0) return _this.removeFirst()
        // position of the element inside the circular buffer
        var internalIndex = _this.head + index
        val items: Array<Any?> = _this.items
        if (internalIndex >= _this.items.size) {
            internalIndex -= _this.items.size
        }
        val result: E = items[internalIndex] as E
        // Continuing with size 5: index 2 is not less than 5 ushr 1, which is 2, so the tail side
        // is shifted. The tail is 6 + 4 = 10, which wraps to slot 2. Slots 1 and 2 move down one
        // place, and slot 2 is set to null.
        if (index < _this.size.ushr(1)) {
            // closer to the head: shift the front elements one step towards the tail
            val head: Int = _this.head
            if (internalIndex >= head) {
                ArrayCopy.copyInto(_this.items, _this.items, head + 1, head, internalIndex)
            } else {
                // The front run wraps around: slot 0 takes the element from the last slot, and the
                // run from head onward shifts within the upper part of the array.
                ArrayCopy.copyInto(_this.items, _this.items, 1, 0, internalIndex)
                _this.items[0] = _this.items[_this.items.size - 1]
                ArrayCopy.copyInto(_this.items, _this.items, _this.head + 1, _this.head, _this.items.size - 1)
            }

            _this.items[_this.head] = null

            // The old head slot is now empty, so the front moves forward one position through
            // incrementIndex.
            _this.head = _this.incrementIndex(_this.head)
        } else {
            // closer to the tail: shift the back elements one step towards the head
            val tail: Int = _this.head + _this.lastIndex
            val postRightToLeftDistance = if (tail >= _this.items.size) {
                tail - _this.items.size
            } else {
                tail
            }
            if (internalIndex <= postRightToLeftDistance) {
                ArrayCopy.copyInto(_this.items, _this.items, internalIndex, internalIndex + 1, postRightToLeftDistance + 1)
            } else {
                ArrayCopy.copyInto(_this.items, _this.items, internalIndex, internalIndex + 1, _this.items.size)
                _this.items[_this.items.size - 1] = _this.items[0]
                ArrayCopy.copyInto(_this.items, _this.items, 0, 1, postRightToLeftDistance + 1)
            }
            _this.items[postRightToLeftDistance] = null
        }
        _this.count = _this.size - 1

        return result
    }

    final override val size: Int
        get() = (this as ArrayDeque2<E>).count
}
