/*
 * Collects stateless static helpers for Android UI code: thread checks, color math, view lookup,
 * Bundle packing, biometric error text and lifecycle coroutine scopes. No method keeps state
 * between calls, so each can be called without setup. blendColors is the one method that relies on
 * others here, using toLinear and toSrgb so that it blends in linear light.
 */
package app.collect;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.util.Size;
import android.util.SizeF;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwner;

import com.bravenex.wapploxx.cyvazo.R;

import java.io.Serializable;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public class AppUtils {
    /**
     * Fails unless called on the application's main thread.
     */
    public static void checkMainThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }

    /**
     * Checks if the caller runs on the application's main thread.
     */
    public static boolean isMainThread() {
        // Compares thread identity, so this is true only on the thread that owns the main Looper,
        // not on other threads that have a Looper of their own.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Blends two ARGB ints: ratio 0 gives color1 and 1 gives color2. RGB is mixed in linear light
     * while alpha is mixed directly. Example: ratio 0.5 of 0xFF000000 and 0xFFFFFFFF gives linear
     * 0.5, which toSrgb maps to about 0.735, so the result is 0xFFBCBCBC rather than 0xFF808080.
     */
    public static int blendColors(float ratio, int color1, int color2) {
        // Equal colors return at once, skipping the conversion round trip and its float rounding.
        if (color1 == color2) {
            return color1;
        }

        // The & 0xff masks off the sign bits that >> copies in when alpha is 0x80 or more.
        float a1 = ((color1 >> 24) & 0xff) / 255f;
        float r1 = ((color1 >> 16) & 0xff) / 255f;
        float g1 = ((color1 >> 8) & 0xff) / 255f;
        float b1 = (color1 & 0xff) / 255f;

        // convert from sRGB to linear
        r1 = toLinear(r1);
        g1 = toLinear(g1);
        b1 = toLinear(b1);

        float a2 = ((color2 >> 24) & 0xff) / 255f;
        float r2 = ((color2 >> 16) & 0xff) / 255f;
        float g2 = ((color2 >> 8) & 0xff) / 255f;
        float b2 = (color2 & 0xff) / 255f;

        // convert from sRGB to linear
        r2 = toLinear(r2);
        g2 = toLinear(g2);
        b2 = toLinear(b2);

        // compute the interpolated color in linear space
        float a = a1 + ratio * (a2 - a1);
        float r = r1 + ratio * (r2 - r1);
        float g = g1 + ratio * (g2 - g1);
        float b = b1 + ratio * (b2 - b1);

        // convert back to sRGB in the [0..255] range
        a = a * 255.0f;
        r = toSrgb(r) * 255.0f;
        g = toSrgb(g) * 255.0f;
        b = toSrgb(b) * 255.0f;

        // With ratio in 0 to 1, each rounded channel stays in 0 to 255, and the ORs repack them in
        // ARGB order.
        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }

    /**
     * sRGB decoding, with a linear segment up to 0.04045 and a 2.4 power curve above it. Input and
     * output are in 0 to 1; for example, 0.5 maps to about 0.214.
     */
    public static float toLinear(float r) {
        return r <= 0.04045f ? r / 12.92f : (float) Math.pow((r + 0.055f) / 1.055f, 2.4f);
    }

    /**
     * Inverse of toLinear; the breakpoint 0.0031308 is 0.04045 divided by 12.92.
     */
    public static float toSrgb(float r) {
        return r <= 0.0031308f ? r * 12.92f : (float) (Math.pow(r, 1 / 2.4f) * 1.055f - 0.055f);
    }


    /**
     * Searches each direct child's subtree in child order and returns the first match, so the
     * parent's own id is never matched. A view that is not a ViewGroup yields null. The cast to T
     * is unchecked, so a wrong T fails where the caller uses the result.
     */
    public static <T extends View> T findChildViewById(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup vg = (ViewGroup) view;
        for (int i = 0, count = vg.getChildCount(); i < count; i++) {
            View result = vg.getChildAt(i).findViewById(id);
            if (result != null) {
                return (T) result;
            }
        }
        return null;
    }


    /**
     * Sizes the Bundle to the pair count and picks a typed put from each value's runtime class.
     * Check order matters: CharSequence and Parcelable come before Serializable, so a String goes
     * through putCharSequence. A later pair with the same key overwrites an earlier one.
     */
    public static final Bundle toBundle(final Pair<String, ?>... pairs) {
        Bundle bundle = new Bundle(pairs.length);

        for (int i = 0, size = pairs.length; i < size; i++) {
            Pair<String, ?> pair = pairs[i];

            String key = pair.getFirst();
            Object value = pair.getSecond();
            // Storing a null String keeps the key present in the Bundle.
            if (value == null) {
                bundle.putString(key, null); // Any nullable type will suffice.
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Byte) {
                bundle.putByte(key, (Byte) value);
            } else if (value instanceof Character) {
                bundle.putChar(key, (Character) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Float) {
                bundle.putFloat(key, (Float) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Short) {
                bundle.putShort(key, (Short) value);
            } else if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else if (value instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof boolean[]) {
                bundle.putBooleanArray(key, (boolean[]) value);
            } else if (value instanceof byte[]) {
                bundle.putByteArray(key, (byte[]) value);
            } else if (value instanceof char[]) {
                bundle.putCharArray(key, (char[]) value);
            } else if (value instanceof double[]) {
                bundle.putDoubleArray(key, (double[]) value);
            } else if (value instanceof float[]) {
                bundle.putFloatArray(key, (float[]) value);
            } else if (value instanceof int[]) {
                bundle.putIntArray(key, (int[]) value);
            } else if (value instanceof long[]) {
                bundle.putLongArray(key, (long[]) value);
            } else if (value instanceof short[]) {
                bundle.putShortArray(key, (short[]) value);
            } else if (value instanceof Object[]) {
                // Object arrays are routed by element type, and a String[] reaches putStringArray
                // before the CharSequence test. Other Serializable element types store the whole
                // array through putSerializable, and any remaining type throws.
                Class<?> componentType = value.getClass().getComponentType();
                Intrinsics.checkNotNull(componentType);
                if (Parcelable.class.isAssignableFrom(componentType)) {
                    ((Bundle) bundle).putParcelableArray(key, (Parcelable[]) value);
                } else if (String.class.isAssignableFrom(componentType)) {
                    ((Bundle) bundle).putStringArray(key, (String[]) value);
                } else if (CharSequence.class.isAssignableFrom(componentType)) {
                    ((Bundle) bundle).putCharSequenceArray(key, (CharSequence[]) value);
                } else if (Serializable.class.isAssignableFrom(componentType)) {
                    ((Bundle) bundle).putSerializable(key, (Serializable) value);
                } else {
                    String valueType = componentType.getCanonicalName();
                    throw new IllegalArgumentException("Illegal value array type " + valueType
                            + " for key \"" + key + "\"");
                }
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else if (value instanceof IBinder) {
                bundle.putBinder(key, (IBinder) value);
            } else if (value instanceof Size) {
                bundle.putSize(key, (Size) value);
            } else if (value instanceof SizeF) {
                bundle.putSizeF(key, (SizeF) value);
            } else {
                // A value that matches no branch throws, naming its class and the key.
                String valueType = value.getClass().getCanonicalName();
                throw new IllegalArgumentException("Illegal value type " + valueType
                        + " for key \"" + key + "\"");
            }
        }

        return bundle;
    }

    /**
     * Returns the error message for a particular error code.
     *
     * @param context The app's applicationContext.
     * @param code    The error code that was returned.
     * @return An error message, or an empty string without a context.
     */
    public static String getBiometricErrorMessage(Context context, int code) {
        if (context == null) {
            return "";
        }

        // Codes 1, 7, 9, 10, 11 and 12 have their own messages, with 7 and 9 sharing the lockout
        // text. Any other code is logged under the tag BiometricUtils and gets the default
        // message.
        switch (code) {
            case 10:
                return context.getString(R.string.fingerprint_error_user_canceled);
            case 7:
            case 9:
                return context.getString(R.string.fingerprint_error_lockout);
            case 11:
                return context.getString(R.string.fingerprint_error_no_fingerprints);
            case 12:
                return context.getString(R.string.fingerprint_error_hw_not_present);
            case 1:
                return context.getString(R.string.fingerprint_error_hw_not_available);
            default:
                Log.e("BiometricUtils", "Unknown error code: " + code);
                return context.getString(R.string.default_error_msg);
        }
    }

    /**
     * Returns the coroutine scope tied to the owner's Lifecycle; the Intrinsics checks throw if
     * the owner or its lifecycle is null.
     */
    public static final LifecycleCoroutineScope getLifecycleCoroutineScope(
            LifecycleOwner $this$lifecycleScope) {
        Intrinsics.checkNotNullParameter($this$lifecycleScope, "$this$lifecycleScope");
        Lifecycle lifecycle = $this$lifecycleScope.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        return LifecycleKt.getCoroutineScope(lifecycle);
    }
}
