/*
 * Pairs one encoded frame's bytes with its presentation time. Equality and hashing go by the
 * array's contents rather than its identity, so two frames with equal bytes and an equal time are
 * equal and hash alike.
 */
package lt.priretor.rtspclient.codec;

import java.util.Arrays;
import java.util.Objects;

class Frame {
    public final byte[] data;
    public final long presentationTime;

    public Frame(byte[] data, long presentationTime) {
        // Keeps the caller's array itself, so later changes to it show through.
        this.data = data;
        this.presentationTime = presentationTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Frame frame = (Frame) o;
        return presentationTime == frame.presentationTime &&
                Arrays.equals(data, frame.data);
    }

    public byte[] getData() {
        return data;
    }

    public long getPresentationTime() {
        return presentationTime;
    }

    @Override
    public int hashCode() {
        int result = Objects.hash(presentationTime);
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }
}
