/*
 * A serializable registration payload: the feature to open on success, the registration URL and a
 * redirection hash. Each has a null default, so keys missing from the input decode to null.
 */
package com.allevan.pelvalia.registration.initializer

import serialization.codec.Codec
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class RegistrationData(
    val onSuccessFeatureInfo: FeatureInfo? = null,
    val registrationUrl: String? = null,
    val redirectionHash: RedirectionHash? = null,
) : Codec<RegistrationData> {
    override fun serializer(): KSerializer<RegistrationData> = Companion.serializer()
}
