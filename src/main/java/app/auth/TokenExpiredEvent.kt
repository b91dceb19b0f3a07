package app.auth

/**
 * Posted on the EventBus when the central answers 401: the session token is no longer valid.
 */
class TokenExpiredEvent
