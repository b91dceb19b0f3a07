/*
 * Starts the wapploxx download using the current control's device id and user's username, passing
 * mode through.
 */
package app.details

internal suspend fun LoggedInViewModel.connectSystem(mode: Int) {
    val userWithControlEntity = controlWithUser
    downloadWapploxxUseCase.downloadWapploxx(
        userWithControlEntity.controlEntity.deviceId,
        userWithControlEntity.userEntity.username,
        mode
    )
}
