/*
 * Rebuilds the log export screen's navigation arguments from a Bundle. fromBundle reads the
 * required logGroupList entry, casts it to LogGroupList and wraps it in this data class.
 */
package app.logexport

import android.os.Bundle
import android.os.Parcelable
import com.garlenor.cyvazo.dto.LogGroupList
import java.io.Serializable
import androidx.navigation.NavArgs

data class LogsExportFragmentArgs(
    val logGroupList: LogGroupList
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LogsExportFragmentArgs {
            // Setting the class loader lets the bundle unmarshal LogGroupList with the app's
            // classes when it is stored as a Parcelable.
            bundle.classLoader = LogsExportFragmentArgs::class.java.classLoader
            val __logGroupList: LogGroupList?
            if (bundle.containsKey("logGroupList")) {
                // The check looks only at the declared class, so it gives the same result on every
                // call. A type that is neither Parcelable nor Serializable makes every call throw.
                if (Parcelable::class.java.isAssignableFrom(LogGroupList::class.java) || Serializable::class.java.isAssignableFrom(
                        LogGroupList::class.java
                    )
                ) {
                    __logGroupList = bundle.get("logGroupList") as LogGroupList?
                } else {
                    throw UnsupportedOperationException(LogGroupList::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__logGroupList == null) {
                    throw IllegalArgumentException("Argument \"logGroupList\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key and a null value both throw IllegalArgumentException, so a
                // returned instance always holds a non-null list.
                throw IllegalArgumentException("Required argument \"logGroupList\" is missing and does not have an android:defaultValue")
            }
            return LogsExportFragmentArgs(__logGroupList)
        }
    }
}
