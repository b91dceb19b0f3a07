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
 * The entity passed in sets the first status right away, before any database emission arrives.
 */
class WapploxxDetailViewModel @AssistedInject constructor (@Assisted val wapploxxEntity : WapploxxEntity , private val settings : CyvazoSettings , private val dialogManager : DialogManager , val lockRepository : OpenWapploxxUseCase , private val closeUseCase : CloseWapploxxUseCase , private val wapploxxRepository : WapploxxRepository , private val statusUseCase : StatusWapploxxUseCase , ):StateHolder<WapploxxDetailViewModel.State>(WapploxxDetailViewModel.State()){init{updateLockStatus(wapploxxEntity.remainingUnlockDuration(), wapploxxEntity.resolveUnlockDuration ())
viewModelScope.launch{
// Each emitted entity refreshes the status. A null emission is skipped and leaves the last state
// in place.
app.details.GetWapploxxByIdJob(deviceId = wapploxxEntity.deviceId, userId = wapploxxEntity.controlUser, wapploxxId = wapploxxEntity.entityId).collect()
{entity->if (entity != null ) {updateLockStatus(entity.remainingUnlockDuration() ,entity.resolveUnlockDuration() ) } }
}
}
/**
 * A nonzero duration shows UnlockedAnimating, but coming from LockedState it goes straight to
 * Unlocked. A zero duration keeps LockedState when the state is null or locked. From any other
 * state it gives IdleState, so an expired unlock never returns to LockedState here.
 */
fun updateLockStatus (duration :Duration , maxDuration : Duration ){viewModelScope.launch{setState{ State(state = if (!duration .isZero ){if (this.state is SearchItem .LockedState ){SearchItem .Unlocked (openFor = duration ,maxDuration = maxDuration )}else {SearchItem.UnlockedAnimating(openFor = duration ,maxDuration = maxDuration )}}else {if (this.state == null || this.state is SearchItem .LockedState ) SearchItem .LockedState else SearchItem .IdleState})}}}
fun closeLock (){viewModelScope.launch{dialogManager. showProgressDialog (resId = R.string.common_wait)
// The progress dialog is dismissed after the close call returns, whatever ApiResult it gives.
withContext (closeUseCase.store){CloseWapploxxCoroutine (useCase = closeUseCase, entity = wapploxxEntity)}.also{dialogManager.dismissProgressDialog () }
// Closing always passes a zero duration, so the item ends as IdleState, or as LockedState if it
// was locked or unset.
updateLockStatus(duration = Duration.ZERO , maxDuration = Duration.ZERO )}}fun finishedButtonAnimation (duration : Duration , maxDuration :Duration ){viewModelScope.launch{setState{State(state = SearchItem .UnlockedAnimating (openFor = duration , maxDuration = maxDuration ))}}}class State(val state :SearchItem ?=null){override fun equals (other :Any? ):Boolean {if (this === other ){return true}else if (other !is State){return false }else {return state == other.state }}override fun hashCode ():Int {return state?.hashCode ()?:0}override fun toString ():String {return "State(state=$state)"}}sealed class SearchItem{object LockedState: SearchItem (); class UnlockedAnimating (val openFor : Duration , val maxDuration : Duration ):SearchItem (){override fun equals (other :Any? ):Boolean {if (this === other ){return true}else if (other !is UnlockedAnimating){return false }else {return openFor == other.openFor && maxDuration == other.maxDuration }}override fun hashCode ():Int {return (openFor. hashCode ().times(31)).plus(maxDuration. hashCode () )}override fun toString ():String {return "UnlockedAnimating(openFor=$openFor, maxDuration=$maxDuration)"}}object IdleState: SearchItem ();class Unlocked (val openFor :Duration , val maxDuration : Duration ):SearchItem (){override fun equals (other :Any? ):Boolean {if (this === other ){return true}else if (other !is Unlocked){return false }else {return openFor == other.openFor && maxDuration == other.maxDuration }}override fun hashCode ():Int {return (openFor. hashCode ().times(31)).plus(maxDuration. hashCode () )}override fun toString ():String {return "Unlocked(openFor=$openFor, maxDuration=$maxDuration)"}}}@AssistedFactory fun interface ViewModelFactory{ fun create (wapploxxEntity: WapploxxEntity ): WapploxxDetailViewModel }}
