/*
 * Passes the serial, key and access level fixed at construction to the DAO's observeEntity and
 * returns its result as is.
 */
package app.details

class GetWapploxxByIdJob(
    private val repository: WapploxxRepository,
    private val wapploxxSerial: String,
    private val wapploxxKey: String,
    private val accessLevel: Int
) {
    operator fun invoke() = repository.wapploxxDao.observeEntity(
        wapploxxSerial,
        wapploxxKey,
        accessLevel
    )
}
