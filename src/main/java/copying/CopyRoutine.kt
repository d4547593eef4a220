package copying

/** Imports the attendees of a multi-event into its events at the Pelvalia API. */
interface CopyRoutine {
    /** The auth token the import answers with, or null when no project holds a token to send. */
    suspend fun importAttendees(baseUrl: String, brandId: String, multiEventId: String): String?
}
