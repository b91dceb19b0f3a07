/*
 * Keeps the lock state shown on one entity's detail screen. The state is seeded from the entity
 * passed in, refreshed from each entity the repository job emits, and reset when the lock is
 * closed. updateLockStatus picks the next state from the remaining duration and the current state,
 * while finishedButtonAnimation forces the animating state. closeLock wraps the remote close in a
 * progress dialog.
 */
package app.details.hilt

import androidx.lifecycle.viewModelScope
import app.details.OpenWapploxxUseCase
import app.details.StatusWapploxxUseCase
import app.details.WapploxxRepository
import app.dialogs.DialogManager
import app.screen.StateHolder
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.database.entity.WapploxxEntity
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import cyvazo.settings.CyvazoSettings
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The first call sees a null state, so a non-zero remaining duration gives UnlockedAnimatingState
 * and a zero one gives LockedState.
 */
class WapploxxDetailViewModel @AssistedInject constructor (@Assisted val wapploxxEntity : WapploxxEntity , val settings : CyvazoSettings , val dialogManager : DialogManager , val lockRepository : OpenWapploxxUseCase , val statusRepository : StatusWapploxxUseCase , private val wapploxxRepository : WapploxxRepository , private val closeUseCase : CloseWapploxxUseCase , ):StateHolder<WapploxxDetailViewModel.ViewModelState>(WapploxxDetailViewModel.ViewModelState()){init{updateLockStatus(wapploxxEntity.remainingUnlockDuration(), wapploxxEntity.resolveUnlockDuration ())
viewModelScope.launch{
// Looks the entity up by device id, control user and entity id; null emissions leave the state
// unchanged.
app.details.GetWapploxxByIdJob(wapploxxRepository, wapploxxEntity.deviceId, wapploxxEntity.controlUser, wapploxxEntity.entityId)().collect()
{entity->if (entity != null ) {updateLockStatus(entity.remainingUnlockDuration() ,entity.resolveUnlockDuration() ) } }
}
}
/**
 * Inside setState, this is the current state. With a non-zero duration, LockedState becomes
 * UnlockedState and any other state becomes UnlockedAnimatingState. With a zero duration, null or
 * LockedState becomes LockedState and any other state becomes IdleState. For example, LockedState
 * with 30 seconds left gives UnlockedState(30s, max), and a later zero gives IdleState.
 */
fun updateLockStatus (duration :Duration , maxDuration : Duration ){viewModelScope.launch{setState{ ViewModelState(lockState = if (!duration .isZero ){if (this.lockState is LockState .LockedState ){LockState .UnlockedState (openFor = duration ,maxDuration = maxDuration )}else {LockState.UnlockedAnimatingState(openFor = duration ,maxDuration = maxDuration )}}else {if (this.lockState == null || this.lockState is LockState .LockedState ) LockState .LockedState else LockState .IdleState})}}}
fun closeLock (){viewModelScope.launch{dialogManager. showProgressDialog (message = R.string.common_wait)
// The dialog is dismissed once the call returns, whatever ApiResult it yields; the result itself
// is not inspected.
withContext (closeUseCase.store){CloseWapploxxCoroutine (useCase = closeUseCase, entity = wapploxxEntity)}.also{dialogManager.dismissProgressDialog () }
// Zero durations give LockedState if the state was null or LockedState, and IdleState otherwise.
// ViewModelState compares by lockState alone, both unlocked states compare openFor and
// maxDuration, and the factory supplies the assisted entity.
updateLockStatus(duration = Duration.ZERO , maxDuration = Duration.ZERO )}}fun finishedButtonAnimation (duration : Duration , maxDuration :Duration ){viewModelScope.launch{setState{ViewModelState(lockState = LockState .UnlockedAnimatingState (openFor = duration , maxDuration = maxDuration ))}}}class ViewModelState(val lockState :LockState ?=null){override fun equals (other :Any? ):Boolean {if (this === other ){return true}else if (other !is ViewModelState){return false }else {return lockState == other.lockState }}override fun hashCode ():Int {return lockState?.hashCode ()?:0}override fun toString ():String {return "ViewModelState(lockState=$lockState)"}}sealed class LockState{object LockedState: LockState (); data class UnlockedAnimatingState (val openFor : Duration , val maxDuration : Duration ):LockState (){override fun equals (other :Any? ):Boolean {if (this === other ){return true}else if (other !is UnlockedAnimatingState){return false }else {return openFor == other.openFor && maxDuration == other.maxDuration }}override fun hashCode ():Int {return (openFor. hashCode ().times(31)).plus(maxDuration. hashCode () )}override fun toString ():String {return "UnlockedAnimatingState(openFor=$openFor, maxDuration=$maxDuration)"}}object IdleState: LockState ();data class UnlockedState (val openFor :Duration , val maxDuration : Duration ):LockState (){override fun equals (other :Any? ):Boolean {if (this === other ){return true}else if (other !is UnlockedState){return false }else {return openFor == other.openFor && maxDuration == other.maxDuration }}override fun hashCode ():Int {return (openFor. hashCode ().times(31)).plus(maxDuration. hashCode () )}override fun toString ():String {return "UnlockedState(openFor=$openFor, maxDuration=$maxDuration)"}}}@AssistedFactory fun interface ViewModelFactory{ fun create (wapploxxEntity: WapploxxEntity ): WapploxxDetailViewModel }}
