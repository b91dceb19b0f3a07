package app.transcode;

import s5.e_2;

import u5.j_2;

public interface ResourceTranscoder<Z, R> {

    /**
     * Converts a resource of type Z into type R. The options are handed to the implementation.
     */
    j_2<R> transcode(j_2<Z> toTranscode, e_2 options);
}
