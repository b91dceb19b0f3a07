/*
 * Builds the navigation actions leaving the logs screen. Each action is a private data class that
 * implements NavDirections and is created only through the companion factories. Every read of
 * arguments builds a fresh Bundle, and the put method is chosen by whether the argument's class is
 * Parcelable or Serializable. Because they are data classes, two actions with equal arguments are
 * equal.
 */
package app.logs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.dto.HistoryDay
import com.garlenor.cyvazo.dto.LogGroupList
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class LogsFragmentDirections private constructor() {
  private data class ActionLogsFragmentToExportFragment(
    private val logGroupList: LogGroupList
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_logsFragment_to_exportFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // The check runs on the declared class, not the instance, so the branch taken is the same
      // for every call. If neither interface applies, reading arguments throws.
      if (Parcelable::class.java.isAssignableFrom(LogGroupList::class.java)) {
        result.putParcelable("logGroupList", this.logGroupList as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LogGroupList::class.java)) {
        result.putSerializable("logGroupList", this.logGroupList as Serializable)
      } else {
        throw UnsupportedOperationException(LogGroupList::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionLogsFragmentToCameraImageHistoryFragment(
    private val cameraEntity: CameraEntity,
    private val instant: Long,
    private val selectedDay: HistoryDay?
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_logsFragment_to_cameraImageHistoryFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(CameraEntity::class.java)) {
        result.putParcelable("cameraEntity", this.cameraEntity as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CameraEntity::class.java)) {
        result.putSerializable("cameraEntity", this.cameraEntity as Serializable)
      } else {
        throw UnsupportedOperationException(CameraEntity::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The instant is stored as a plain Long under the "instant" key.
      result.putLong("instant", this.instant)
      // selectedDay may be null and is then stored as a null value under its key. If HistoryDay is
      // neither Parcelable nor Serializable, the key is left out and nothing is thrown.
      if (Parcelable::class.java.isAssignableFrom(HistoryDay::class.java)) {
        result.putParcelable("selectedDay", this.selectedDay as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(HistoryDay::class.java)) {
        result.putSerializable("selectedDay", this.selectedDay as Serializable?)
      }
      return result
    }
  }

  /**
   * The factories return NavDirections so callers never depend on the private action classes.
   */
  companion object {
    fun actionLogsFragmentToExportFragment(logGroupList: LogGroupList): NavDirections =
        ActionLogsFragmentToExportFragment(logGroupList)

    fun actionLogsFragmentToCameraImageHistoryFragment(
      cameraEntity: CameraEntity,
      instant: Long,
      selectedDay: HistoryDay?
    ):
        NavDirections = ActionLogsFragmentToCameraImageHistoryFragment(cameraEntity, instant, selectedDay)
  }
}
