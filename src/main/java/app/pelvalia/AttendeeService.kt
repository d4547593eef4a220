package app.pelvalia

/** Keeps the registered attendee's Pelvalia state (answers, cards) in step with the Pelvalia API. */
interface AttendeeService {
    /** Fetches the attendee's state (unless one is stored) and dispatches it. */
    fun startSync()

    /** Lets go of the stored state (the attendee may have changed it, e.g. in a survey) and syncs again. */
    fun release()
}
