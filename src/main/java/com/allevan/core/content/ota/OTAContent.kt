/*
 * Describes over-the-air content read from serialized fields, and at construction derives a parsed
 * creation date and a typed version kind from the raw date and type strings.
 */
package com.allevan.core.content.ota

import serialization.codec.Codec
import dates.toZonedDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.ZonedDateTimeSerializer
import java.time.ZonedDateTime

@Serializable
public data class OTAContent(
    public val url: String? = null,
    @JvmField public val project: String,
    @SerialName("date")
    public val dateString: String? = null,
    public val version: Int,
    @SerialName("type")
    public val typeString: String,
    public val schema: Int,
) : Codec<OTAContent> {

    @Serializable(ZonedDateTimeSerializer::class)
    public val creationDate: ZonedDateTime? = dateString.toZonedDateTime(null)

    /**
     * Matching is exact and case-sensitive, so "Beta" or any unlisted string yields null while
     * typeString keeps the raw value.
     */
    public val versionType: Type? = when (typeString) {
        "release" -> Type.Release
        "beta" -> Type.Beta
        "in_progress" -> Type.InProgress
        else -> null
    }

    override fun serializer(): KSerializer<OTAContent> = Companion.serializer()

    public enum class Type {
        Release,
        Beta,
        InProgress
    }

}
