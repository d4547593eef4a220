package app.ota.repository

import com.allevan.core.content.ota.OTAContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// Keeps only the contents that have a version type.
internal class ContentsFlow(
    private val upstream: Flow<List<OTAContent>>
) : Flow<List<OTAContent>> by upstream.map({ list ->
    list.mapNotNull { data ->
        if ((data.versionType == null)) return@mapNotNull null
        else return@mapNotNull data
    }
})
