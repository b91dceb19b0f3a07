/*
 * Holds a horizontal and a vertical scale factor, each defaulting to 1; toString prints them as
 * 1.0x1.0.
 */
package app.animation.keyframe;

public class ScaleXY {
    public float scaleX = 1f;
    public float scaleY = 1f;

    public ScaleXY() {

    }

    public ScaleXY(float sx, float sy) {
        scaleX = sx;
        scaleY = sy;
    }

    @Override
    public String toString() {
        return scaleX + "x" + scaleY;
    }
}
