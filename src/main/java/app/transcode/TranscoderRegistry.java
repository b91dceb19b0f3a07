/*
 * Keeps transcoder entries and, under the registry's lock, answers which target classes a resource
 * class can be turned into.
 */
package app.transcode;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
    public final List<Entry<?, ?>> entries = new ArrayList<>();

    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
            Class<Z> resourceClass, Class<R> transcodeClass) {
        List<Class<R>> transcodeClasses = new ArrayList<>();
        // Shortcut: when the resource already is the target type, as with Bitmap asked as Object,
        // the list holds only the target and no entry is checked.
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            transcodeClasses.add(transcodeClass);
            return transcodeClasses;
        }

        for (Entry<?, ?> entry : entries) {
            if (entry.handles(resourceClass, transcodeClass)) {
                // Adds the requested class once per matching entry, so two matching entries give
                // two copies and no match gives an empty list.
                transcodeClasses.add(transcodeClass);
            }
        }

        return transcodeClasses;
    }

    public static final class Entry<Z, R> {
        public final Class<Z> dataClass;
        public final Class<R> transcodedClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public Entry(
                Class<Z> dataClass,
                Class<R> transcodedClass,
                ResourceTranscoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.transcodedClass = transcodedClass;
            this.transcoder = transcoder;
        }

        /**
         * Matches when the given source is a subtype of this entry's source and this entry's
         * output is a subtype of the requested output.
         */
        public boolean handles(Class<?> dataClass, Class<?> transcodedClass) {
            return this.dataClass.isAssignableFrom(dataClass)
                    && transcodedClass.isAssignableFrom(this.transcodedClass);
        }
    }
}
