/*
 * Describes one segment of an animated value: its start and end values, a start frame, an optional
 * end frame, and either one interpolator or separate x and y interpolators. getStartProgress and
 * getEndProgress turn the frames into fractions of the composition's duration. Each is computed on
 * first call and cached in startProgress or endProgress. containsProgress tests a progress against
 * that cached range. A keyframe built from a single value has no composition and spans progress 0
 * to 1.
 */
package app.animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {

    public final LottieComposition composition;
    
    public final float startFrame;
    
    /**
     * Not final and boxed so it can be null, which getEndProgress treats as running to the end
     * (progress 1); a change made after getEndProgress has cached its result is not picked up.
     */
    public Float endFrame;
    
    public final Interpolator startInterpolator;
    
    public final Interpolator xInterpolator;
    
    public final Interpolator yInterpolator;
    
    public float startValueFloat = -3987645.8f;
    
    public float endValueFloat = -3987645.8f;
    
    public int startValueInt = 784923401;
    
    public int endValueInt = 784923401;

    /**
     * Float.MIN_VALUE marks a progress as not yet computed; getStartProgress and getEndProgress
     * replace it on their first call.
     */
    public float startProgress = Float.MIN_VALUE;
    
    public float endProgress = Float.MIN_VALUE;

    public final T startValue;
    public T endValue;

    public PointF pathCp1 = null;
    public PointF pathCp2 = null;

    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator startInterpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = startInterpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
    /**
     * Builds a fixed keyframe: start and end hold the same value, all interpolators are null so
     * isStatic is true, and the null composition pins the progress range to 0 through 1.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.startInterpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }


    
    /**
     * True only when no interpolator is set, as with the single-value constructor or a null
     * interpolator passed to the first constructor.
     */
    public boolean isStatic() {
        return startInterpolator == null && xInterpolator == null && yInterpolator == null;
    }

    /**
     * Half-open range: with start 0.5 and end 1.0, progress 1.0 returns false, so a progress on
     * the boundary shared by two adjacent keyframes falls in the later one.
     */
    public boolean containsProgress(float progress) {
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Example: startFrame 30, start frame 10 and 40 duration frames give (30 - 10) / 40 = 0.5.
            startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return startProgress;
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                float durationFrames = endFrame - startFrame;
                float durationProgress = durationFrames / composition.getDurationFrames();
                // Example: startProgress 0.5, startFrame 30, endFrame 50 and 40 duration frames give 0.5 + 20
                // / 40 = 1.0.
                endProgress = startProgress + durationProgress;
            }
        }
        return endProgress;
    }

    @Override
    public String toString() {
        return "Keyframe{" + "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + startInterpolator +
                '}';
    }
}
