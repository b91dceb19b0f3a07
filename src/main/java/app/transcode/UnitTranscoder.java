package app.transcode;

import s5.e_2;

import u5.j_2;

/**
 * Identity transcoder that returns the same resource unchanged. It holds no state, so one shared
 * instance serves all types.
 */
public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {

    public static final UnitTranscoder<?> instance = new UnitTranscoder<>();

    @Override
    public j_2<Z> transcode(j_2<Z> toTranscode, e_2 options) {
        return toTranscode;
    }
}
