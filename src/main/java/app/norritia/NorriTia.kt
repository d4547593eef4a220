package app.norritia

import com.allevan.core.content.manager.Content
import com.allevan.core.content.norritia.ProjectParams
import kotlinx.coroutines.flow.Flow

/** Switches the app to another project's content. */
interface NorriTia {

    /** The applied content of [params]' project (fetched from its OTA list first); one null when it is already current. */
    fun switchProject(params: ProjectParams): Flow<Content>
}
