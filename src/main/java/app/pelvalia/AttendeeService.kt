package app.pelvalia

/** Keeps the registered attendee's Pelvalia state (answers, cards) in step with the Pelvalia API. */
interface AttendeeService {
    /** Fetches the attendee's state (unless one is stored) and dispatches it. */
    fun startSync()
}
