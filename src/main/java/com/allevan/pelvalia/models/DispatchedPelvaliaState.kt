package com.allevan.pelvalia.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serialization.codec.Codec

/**
 * @property answers the answers to asked questions
 * @property attendee the attendee data
 * @property registration whether the current user is registered
 * @property virtualAccessCards the list of virtual access cards
 */
@Serializable
internal data class DispatchedPelvaliaState(
    val registration: Registration = Registration(false),
    val answers: Map<String, String> = mapOf(),
    val attendee: Attendee = Attendee(),
    @SerialName("virtual_access_cards")
    val virtualAccessCards: List<String> = listOf(),
) : Codec<DispatchedPelvaliaState> {
    /**
     * Registration is always true here, and the string becomes the attendee's postalCode.
     */
    internal constructor(
        answers: Map<String, String>,
        attendee: String?,
        virtualAccessCards: List<String>,
    ) : this(Registration(true), answers, Attendee(attendee), virtualAccessCards)

    /**
     * The encoded card list uses the key virtual_access_cards, not the property name.
     */
    override fun serializer(): KSerializer<DispatchedPelvaliaState> = DispatchedPelvaliaState.serializer()
}
