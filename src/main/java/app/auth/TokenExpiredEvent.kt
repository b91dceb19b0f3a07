package app.auth

/** Posted on the app's event bus when the central answers 401: the session token has expired. */
class TokenExpiredEvent
