package com.allevan.core.content.archive

import kotlinx.serialization.Serializable

/** The `version.json` at the top of every content archive: the content version and its schema. */
@Serializable
class VersionConfiguration(
    @JvmField val version: Int,
    @JvmField val schema: Int,
)
