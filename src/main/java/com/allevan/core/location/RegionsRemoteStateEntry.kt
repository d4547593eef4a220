/*
 * Publishes a region id set as an urgent, project-domain remote state entry under "regions", with
 * the ids encoded as a JSON number array.
 */
package com.allevan.core.location

import com.allevan.core.remotestate.RemoteStateEntry
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive

@Serializable
internal data class RegionsRemoteStateEntry(val regions: Set<Int>) : RemoteStateEntry(
    key = "regions",
    value = JsonArray(regions.map { JsonPrimitive(it) }),
    domain = RemoteStateEntry.Domain.PROJECT,
    isUrgent = true
)
