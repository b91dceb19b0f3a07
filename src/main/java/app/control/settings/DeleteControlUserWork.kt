package app.control.settings

import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.withContext
import logging.AppLog

suspend fun DeleteControlUserUseCase.deleteControlUser(
    username: String,
    controlId: String
) {
    withContext(dispatcher) {
        // get user control photo path
        val userControlEntity = controlUserDao.getByControlAndUser(username, controlId).first()
        // delete control user photo
        userControlEntity?.photoPath?.let {
            // runCatching logs a thrown exception and continues, so the row below is still
            // deleted.
            runCatching { File(it).delete() }.onFailure { AppLog.e("Failed to delete user control photo") }
        }
        // delete userControl
        controlUserDao.replaceForControl(username, controlId)


        // delete control if no other user linked to it
        val allLinkedUsers = controlUserDao.getAllByControl(controlId).first()
        // The user row is already gone, so an empty list means no other user shares this control.
        // Its control, hot key and wapploxx rows are then removed.
        if (allLinkedUsers.isEmpty()) {
            controlDao.deleteById(controlId)
            // delete hot key
            hotKeyDao.deleteByKey(controlId)
            // delete wapploxx
            wapploxxDao.deleteById(controlId)
        }
    }
}
