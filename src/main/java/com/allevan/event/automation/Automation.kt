package com.allevan.event.automation

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

interface Automation {
    /**
     * Identifies an automation by its name and version.
     */
    @Serializable
    data class Key(val name: String, @Required val version: Int = 1)

    /**
     * Execute the automation described by this object.
     */
    suspend fun execute()
}
