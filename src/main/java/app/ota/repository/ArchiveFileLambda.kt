/*
 * Emits the content's URL once, or throws OTAErrors.MissingUrl for that content when the URL is
 * null.
 */
package app.ota.repository

import app.content.ota.OTAErrors
import com.allevan.core.content.ota.OTAContent
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<String>.archiveFileLambda(content: OTAContent) {
    val url = content.url
        ?: throw OTAErrors.MissingUrl(content)

    emit(url)
}
