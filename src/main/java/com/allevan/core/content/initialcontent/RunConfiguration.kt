package com.allevan.core.content.initialcontent

import kotlinx.serialization.Serializable

/**
 * The app's run configuration, read from `content/runConfig.json` in the app's assets: which content the
 * app ships with and which content schema it reads.
 */
@Serializable
class RunConfiguration(@JvmField val content: Content) {

    /**
     * [archiveName]: the initial archive in the assets' `content` folder; [version], [schema] and [project]:
     * the content it holds; [namespace]: the local-storage namespace used before a content names one.
     */
    @Serializable
    class Content(
        @JvmField val archiveName: String,
        @JvmField val version: Int,
        @JvmField val schema: Int,
        @JvmField val project: String,
        @JvmField val namespace: String = project,
    ) {
        /** The content schema this app reads; an archive of another schema is refused. */
        val formatVersion: Int
            get() = schema
    }

    companion object
}
