/*
 * Holds one WapploxxEntity as state and opens it through the use case, showing a progress dialog
 * during the call and then either storing the returned entity or showing an error dialog.
 */
package app.valsator

import androidx.lifecycle.viewModelScope
import app.details.OpenWapploxxUseCase
import app.dialogs.AppNavigator
import app.dialogs.DialogManager
import app.result.ApiResult
import app.screen.StateHolder
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.database.entity.WapploxxEntity
import de.bravenex.styles.dialog.DialogMessage
import kotlinx.coroutines.launch
import ui.dialog.DialogButton

/**
 * ViewModel for [ValsatorDetailsFragment].
 */
class ValsatorDetailViewModel(
	private val wapploxxEntity: WapploxxEntity,
	private val dialogManager: DialogManager,
	private val repository: OpenWapploxxUseCase,
	val navigator: AppNavigator,
) :
	StateHolder<ValsatorDetailViewModel.State>(State(wapploxxEntity)) {

	interface AssistedFactory {
		fun create(wapploxx: WapploxxEntity): ValsatorDetailViewModel
	}

	data class State(
		val wapploxxEntity: WapploxxEntity,
	)

	fun openValsator() {
		viewModelScope.launch {
			dialogManager.showProgressDialog(R.string.common_wait)

			// Always sends the entity passed to the constructor, not the one currently held in
			// state.
			val result = repository.openWapploxx(
				wapploxxEntity = wapploxxEntity
			)

			// Dismissed before branching, so the progress dialog closes on success and failure
			// alike.
			dialogManager.dismissProgressDialog()

			// Every non-Success result gets the same error dialog.
			when (result) {
				is ApiResult.Success -> {
					setState { State(wapploxxEntity = result.value) }
				}

				else -> {
					dialogManager.showMessageDialog(
						title = null,
						message = DialogMessage.Resources(resId = R.string.central_valsator_err),
						positiveButton = DialogButton(resId = R.string.common_ok),
						tag = "dialog_lock_failed_to_open",
					)
				}
			}
		}
	}

}
