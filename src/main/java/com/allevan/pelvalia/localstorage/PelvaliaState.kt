package com.allevan.pelvalia.localstorage

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.codec.Codec

/**
 * [PelvaliaState] internal representation of the current required settings and values.
 *
 * @property answers the answers to previously asked questions
 * @property attendee the attendee data
 * @property registered whether the current user is registered
 * @property virtualAccessCards the current list of virtual access cards, if any
 */
@Serializable
data class PelvaliaState(
    val answers: Map<String, String> = mapOf(),
    val attendee: Attendee = Attendee(),
    val virtualAccessCards: List<String>? = listOf(),
    val registered: Boolean = false,
) : Codec<PelvaliaState> {

    /**
     * Codec hook returning the generated serializer. Fields absent from stored data take the
     * defaults above, so an empty object decodes as unregistered with no answers.
     */
    override fun serializer(): KSerializer<PelvaliaState> = PelvaliaState.serializer()
}
