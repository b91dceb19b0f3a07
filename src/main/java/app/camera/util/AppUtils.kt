/*
 * Static helpers called from Java through @JvmStatic and @JvmField: object description strings, a
 * child lookup and editor-hint propagation, camera rotation arithmetic, a cached instant-app
 * check, keyframe parsing wrappers, and URL and unit conversion. The keyframe wrappers all end in
 * s_2.a and differ only in value parser, scale and final flag. The helpers do not call each other
 * except for the parse wrappers. The only shared state is the appContext and instantApp pair,
 * which isInstantApp2 reads and writes while holding the object's lock.
 */
package app.camera.util

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.appcompat.widget.c1_2

import com.bravenex.ipcamapi.data.ICVideoSourceURL

import d5.f_2
import d5.j0_2
import d5.j_2
import d5.p_2
import d5.s_2
import d5.x_2

import f5.g_2

import r7.i_2

import t.h0_2

import java.net.URI

object AppUtils {
    @JvmStatic
    fun appendObjectInfo(obj: Any?, output: StringBuilder) {
        // Null yields the literal text "null"; otherwise the output is the short class name, an
        // opening brace and the identity hash in hex, for example "Foo{1b6d3586".
        if (obj == null) {
            output.append("null")
        } else {
            var name = obj.javaClass.simpleName
            // Anonymous classes have an empty simpleName, so the binary name is cut after its last
            // dot: "com.a.Foo$1" becomes "Foo$1", and a name with no package stays whole.
            if (name.length <= 0) {
                name = obj.javaClass.name
                val index = name.lastIndexOf('.')
                if (index > 0) {
                    name = name.substring(index + 1)
                }
            }
            output.append(name)
            output.append('{')
            output.append(Integer.toHexString(System.identityHashCode(obj)))
        }
    }

    @JvmStatic
    fun getChildAtOrThrow(container: ViewGroup, index: Int): View {
        // getChildAt returns null for an out-of-range index instead of throwing, so this turns
        // that case into an IndexOutOfBoundsException naming the index and the child count.
        return container.getChildAt(index)
            ?: throw IndexOutOfBoundsException(
                "Index: $index, Size: ${container.childCount}"
            )
    }

    @JvmStatic
    fun getRelativeImageRotation(
        destRotationDegrees: Int,
        sourceRotationDegrees: Int,
        isOppositeFacing: Boolean
    ): Int {
        // Same-facing adds the two angles and opposite-facing subtracts dest from source: with
        // source 90 and dest 270 that gives 0 and 180. For inputs in 0..359 the added 360 keeps
        // the result within 0..359.
        val rotation = if (!isOppositeFacing) {
            (sourceRotationDegrees + destRotationDegrees) % 360
        } else {
            (sourceRotationDegrees - destRotationDegrees + 360) % 360
        }
        // The message is built only when h0_2.c accepts the tag, so String.format is skipped
        // otherwise.
        if (h0_2.c("CameraOrientationUtil")) {
            h0_2.a(
                "CameraOrientationUtil", String.format(
                    "getRelativeImageRotation: destRotationDegrees=%s, sourceRotationDegrees=%s, isOppositeFacing=%s, result=%s",
                    destRotationDegrees, sourceRotationDegrees, isOppositeFacing, rotation
                ), null
            )
        }
        return rotation
    }

    @JvmField
    var appContext: Context? = null

    @JvmField
    var instantApp: Boolean? = null

    // The result is cached per application context.
    @JvmStatic
    @Synchronized
    fun isInstantApp2(context: Context): Boolean {
        val appContext = context.applicationContext
        // A hit needs both cached fields set and the very same application context object; any
        // other context recomputes and overwrites the single cached entry.
        if (this.appContext != null && instantApp != null && AppUtils.appContext === appContext) {
            return instantApp!!
        }
        // Cleared first so that if loadClass throws anything other than ClassNotFoundException,
        // the exception propagates and the next call recomputes rather than reusing an old value.
        instantApp = null
        if (i_2.a()) {
            instantApp = appContext.packageManager.isInstantApp
        } else {
            // When i_2.a() is false, finding the runtime class on the context's class loader is
            // taken to mean an instant app.
            instantApp = try {
                context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                true
            } catch (ex: ClassNotFoundException) {
                false
            }
        }
        AppUtils.appContext = appContext
        return instantApp!!
    }

    /**
     * Fills in a missing hint from the nearest ancestor view that provides one.
     */
    @JvmStatic
    fun applyEditorHint(
        connection: InputConnection?,
        editorInfo: EditorInfo,
        view: View
    ): InputConnection? {
        // An existing hint is never overwritten, and a null connection is passed straight back.
        if (connection != null && editorInfo.hintText == null) {
            var parent: ViewParent? = view.parent
            // The walk stops at the root, whose parent is not a View, or at the first c1_2
            // ancestor, whose a() value becomes the hint.
            while (parent is View) {
                if (parent is c1_2) {
                    editorInfo.hintText = parent.a()
                    return connection
                }
                parent = parent.parent
            }
        }
        return connection
    }

    @JvmStatic
    @Throws(e5.b_2::class)
    fun <T> parseKeyframes(
        parser: e5.c_2,
        composition: com.airbnb.lottie.i_2,
        valueParser: j0_2<T>
    ): List<g5.a_2<T>> {
        // Keyframes are parsed with a scale of 1 and the final flag false.
        return s_2.a(parser, composition, 1f, valueParser, false)
    }

    @JvmStatic
    @Throws(e5.b_2::class)
    fun parseFloatAnimation(parser: e5.c_2, composition: com.airbnb.lottie.i_2): z4.a_2 {
        // Float and integer animations differ only in the value parser and the second z4.a_2
        // argument, 0 here and 1 for integers.
        return z4.a_2(parseKeyframes(parser, composition, f_2.a), 0)
    }

    @JvmStatic
    @Throws(e5.b_2::class)
    fun parseVectorAnimation(parser: e5.c_2, composition: com.airbnb.lottie.i_2): z4.b_2 {
        return parseVectorAnimationWithScale(parser, composition, true)
    }

    @JvmStatic
    @Throws(e5.b_2::class)
    fun parseVectorAnimationWithScale(
        parser: e5.c_2,
        composition: com.airbnb.lottie.i_2,
        isDp: Boolean
    ): z4.b_2 {
        // Values are scaled by g_2.c() only when isDp is true; parseVectorAnimation always passes
        // true.
        val scale = if (isDp) g_2.c() else 1f
        return z4.b_2(s_2.a(parser, composition, scale, j_2.a, false))
    }

    @JvmStatic
    @Throws(e5.b_2::class)
    fun parseIntegerAnimation(parser: e5.c_2, composition: com.airbnb.lottie.i_2): z4.a_2 {
        return z4.a_2(parseKeyframes(parser, composition, p_2.a), 1)
    }

    @JvmStatic
    @Throws(e5.b_2::class)
    fun parseTextAnimation(parser: e5.c_2, composition: com.airbnb.lottie.i_2): z4.c_2 {
        // Unlike the other wrappers, this passes g_2.c() as the scale together with a true final
        // flag.
        return z4.c_2(
            s_2.a(parser, composition, g_2.c(), x_2.a, true), 1
        )
    }

    @JvmStatic
    fun withRtspPort(x: ICVideoSourceURL, port: Int): ICVideoSourceURL {
        val uri = URI(x.address)
        val URI2 = URI(
            uri.scheme, uri.userInfo, uri.host, port, uri.path,
            uri.query, uri.fragment
        )
        // The copy changes only address, and every other property keeps its value.
        return x.copy(address = URI2.toString())
    }

    @JvmStatic
    fun rotationToDegrees(rotation: Int): Int {
        // Values 0 to 3 match the Surface.ROTATION_* constants and map to quarter turns; anything
        // else throws.
        return when (rotation) {
            0 -> 0
            1 -> 90
            2 -> 180
            3 -> 270
            else -> throw IllegalArgumentException("Unsupported surface rotation: $rotation")
        }
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float {
        // Scales by the display density, so 16 dp at density 2.0 gives 32 px; the result is
        // fractional and is not rounded.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp,
            context.resources.displayMetrics
        )
    }

}
