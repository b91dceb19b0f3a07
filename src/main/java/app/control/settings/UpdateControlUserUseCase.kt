/*
 * Writes remember-password and photo changes to the control user row keyed by username and
 * deviceId.
 */
package app.control.settings

import app.dao.ControlUserDao
import app.screen.UseCase
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import logging.AppLog

class UpdateControlUserUseCase(
    val controlUserDao: ControlUserDao,
    backgroundDispatcher: CoroutineDispatcher,
) : UseCase(backgroundDispatcher) {

    suspend fun setRememberPassword(userName: String, controlId: String, password: String?) {
        controlUserDao.updateByKeys(
            username = userName,
            deviceId = controlId,
            password = password
        )
    }

    suspend fun updatePhotoPath(userName: String, controlId: String, path: String?) {
        // Reads the current row once; if no row exists, nothing is deleted but the path update
        // still runs.
        val entity = controlUserDao.getByControlAndUser(userName, controlId).first()

        // delete existing photo if it exists
        entity?.photoPath?.let {
            // A thrown error is only logged, so the new path is still saved even if the old file
            // remains.
            runCatching { File(it).delete() }.onFailure { AppLog.e("Failed to delete user control photo") }
        }

        controlUserDao.updatePhotoForControlAndUser(
            userName,
            controlId,
            path
        )
    }
}
