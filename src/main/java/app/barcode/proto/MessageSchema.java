/*
 * Groups the operations the runtime performs on a message as a whole, from creating, merging and
 * comparing to hashing, serializing and parsing part of a byte array. Parsing reports bad input by
 * throwing zzen.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzen;
import decoding.DecoderRegisters;

public interface MessageSchema<T> {
    void makeImmutable(Object message);

    boolean isInitialized(Object message);

    int serializedSize(Object message);

    void mergeFrom(Object message, Object other);

    Object newInstance();

    boolean fieldsEqual(Object message, Object other);

    int hashFields(Object message);

    void writeTo(Object message, MessageWriter writer);

    void mergeFromBytes(Object message, byte[] bytes, int start, int end, DecoderRegisters registers) throws zzen;
}
