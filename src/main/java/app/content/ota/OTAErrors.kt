package app.content.ota

import com.allevan.core.content.ota.OTAContent

/** Errors of an OTA content's description. */
sealed class OTAErrors(message: String) : Exception(message) {
    class MissingUrl(content: OTAContent) : OTAErrors("No archive url for OTA content $content")
}

/** Errors of an OTA content's download: [ArchiveErrors] wraps the failure. */
sealed class ArchiveError(cause: Throwable?) : Exception("Couldn't get the OTA content archive: $cause", cause) {
    class ArchiveErrors(cause: Throwable?) : ArchiveError(cause)
}
