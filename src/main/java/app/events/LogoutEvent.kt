package app.events

/** Posted on the app's event bus when the session with the central must end. */
class LogoutEvent
