package com.allevan.core.content.archive

import kotlinx.serialization.Serializable
import serializers.FileSerializer
import java.io.File

/**
 * A content archive (a zip file) and the content version it holds; kept in the history with its path.
 */
@Serializable
class ContentArchive(
    @Serializable(with = FileSerializer::class) @JvmField val file: File,
    @JvmField val version: Int,
) {
    /** Names the archive in temporary folders and messages: its file name without the extension. */
    val id: String
        get() = file.nameWithoutExtension

    override fun equals(other: Any?) = other is ContentArchive && other.file == file && other.version == version

    override fun hashCode() = 31 * file.hashCode() + version

    override fun toString() = "ContentArchive(file=$file, version=$version)"
}
