/*
 * Keeps the set of known contents, a forced content and the current project in history.json inside
 * the storage directory, loading that file once at construction or starting empty when it is
 * missing. Every change through addContent, forcedContent or currentContentValue rewrites the
 * whole file through save. The current Content object lives only in memory; just its project name
 * is persisted and published on a shared flow.
 */
package com.allevan.core.content.manager

import content.async.ContentHistoryProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import serialization.codec.Codec
import serialization.codec.decodeFromJsonElement
import content.history.ContentHistory
import java.io.File

internal class ConcreteContentHistory(
    private val storage: ContentHistory
) : ContentHistoryProvider {

    @Serializable
    class PersistedData(
        val contents: MutableSet<Content>,
        var forcedContent: Content? = null,
        var currentProject: String? = null
    ) : Codec<PersistedData> {
        override fun serializer(): KSerializer<PersistedData>
            = PersistedData.serializer()
    }

    /**
     * After a restart this is null, while project still returns the persisted project name.
     */
    private var currentContent: Content? = null

    private val persistedData: PersistedData

    override var forcedContent: Content?
        get() = persistedData.forcedContent
        set(value) {
            persistedData.forcedContent = value
            save()
        }

    override val project: String?
        get() = persistedData.currentProject

    private val contentFlow: MutableSharedFlow<String?>
    override val contentFlowValue: MutableSharedFlow<String?>
        get() = contentFlow

    override var currentContentValue: Content?
        get() = currentContent
        set(value) {
            currentContent = value
            persistedData.currentProject = value?.project
            save()
            // Emitted after save, so collectors see a project already written to disk; tryEmit
            // never suspends.
            contentFlow.tryEmit(value?.project)
        }

    override val contents: Set<Content>
        get() = persistedData.contents

    init {
        val storageFile = File(storage.directory, "history.json")
        persistedData = if (storageFile.exists()) {
            val element = Json.parseToJsonElement(storageFile.readText())
            Codec.Companion.decodeFromJsonElement<PersistedData>(element)
        } else {
            PersistedData(LinkedHashSet())
        }

        // Replay of one gives late collectors the latest project, and the seed below delivers the
        // persisted project before any assignment.
        contentFlow = MutableSharedFlow(replay = 1, extraBufferCapacity = 1)
        contentFlow.tryEmit(persistedData.currentProject)
    }

    override fun addContent(content: Content) {
        persistedData.contents.add(content)
        save()
    }

    override fun save() {
        val json = persistedData.encodeToString()
        val file = File(storage.directory, "history.json")
        file.createNewFile()
        // Replaces the entire file contents with the freshly encoded state on every call.
        file.writeText(json)
    }

    companion object
}
