/*
 * Asks the remote API to abort a remote open for one entity and returns the outcome as an
 * ApiResult, updating the entity's last-used record through the DAO only on success.
 */
package app.details.hilt

import logging.AppLog
import app.result.ApiResult
import com.bravenex.wapploxx.cyvazo.database.entity.WapploxxEntity
import com.garlenor.cyvazo.api.ApiException
import com.garlenor.cyvazo.api.wapploxx.remoteopen.RemoteOpenCommand
import com.garlenor.cyvazo.api.wapploxx.remoteopen.RemoteOpenRequest
import com.garlenor.cyvazo.api.wapploxx.remoteopen.RemoteOpenResult

/**
 * An ERROR response throws a plain Exception, caught below as ApiResult.Error; ApiException
 * becomes ApiFailure; both are logged at debug.
 */
suspend fun CloseWapploxxCoroutine (useCase: CloseWapploxxUseCase, entity: WapploxxEntity): ApiResult <kotlin.Unit > = try { val response = RemoteOpenRequest (entity.entityId, RemoteOpenCommand.ABORT_REMOTE_OPEN).let { useCase.cyvazoApi.remoteOpen(it) }; if ( response.result == RemoteOpenResult .ERROR ) throw Exception ("Close wapploxx responded with error")else useCase.wapploxxDao.updateLastUsed (entity.entityId, entity.controlUser, null).let { ApiResult.Success (kotlin.Unit) } }
									catch (apiException: ApiException ){ apiException.also (AppLog.logger::d).let { ApiResult.ApiFailure (it) } }catch (exception: Exception ){ exception.also (AppLog.logger::d).let { ApiResult.Error (it) } }
