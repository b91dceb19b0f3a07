/*
 * Holds the three navigation arguments of the image details screen and rebuilds them from a Bundle
 * through fromBundle, which checks each key in turn and throws on the first one that is missing or
 * null. The data class supplies equals, and hashCode combines the three fields with the factor 31.
 */
package app.imagedetail

import android.os.Bundle
import android.os.Parcelable
import com.bravenex.wapploxx.cyvazo.dto.CameraImageRecord
import java.io.Serializable
import androidx.navigation.NavArgs

data class ImageDetailsFragmentArgs (
    val cameraImage: CameraImageRecord,
    val title: String,
    val transitionName: String
) : NavArgs {

    override fun toString(): String {
        return "ImageDetailsFragmentArgs(cameraImage=$cameraImage, title=$title, transitionName=$transitionName)"
    }

    /**
     * Example: field hash codes c, t and n give (31*c + t)*31 + n, with Int overflow wrapping
     * silently.
     */
    override fun hashCode(): Int {
        var hashCode = cameraImage.hashCode()
        hashCode = 31 * hashCode + title.hashCode()
        hashCode = 31 * hashCode + transitionName.hashCode()
        return hashCode
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageDetailsFragmentArgs {
            // The loader is set before any read so the bundle can find the record class when it
            // unparcels it.
            bundle.classLoader = ImageDetailsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("cameraImage")) {
                throw IllegalArgumentException("Required argument \"cameraImage\" is missing and does not have an android:defaultValue")
            }
            // This checks the record class itself, not the bundle content, so it fails the same
            // way for every bundle.
            if (!Parcelable::class.java.isAssignableFrom(CameraImageRecord::class.java) &&
                !Serializable::class.java.isAssignableFrom(CameraImageRecord::class.java)) {
                throw UnsupportedOperationException(CameraImageRecord::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key can be present with a null value, so presence and non-null are checked
            // separately.
            val cameraImage = bundle.get("cameraImage") as CameraImageRecord?
                ?: throw IllegalArgumentException("Argument \"cameraImage\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            // getString returns null both for a null value and for a value of another type, so
            // either case raises this exception.
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("transitionName")) {
                throw IllegalArgumentException("Required argument \"transitionName\" is missing and does not have an android:defaultValue")
            }
            val transitionName = bundle.getString("transitionName")
                ?: throw IllegalArgumentException("Argument \"transitionName\" is marked as non-null but was passed a null value.")
            return ImageDetailsFragmentArgs(
                cameraImage = cameraImage,
                title = title,
                transitionName = transitionName
            )
        }
    }
}
