/*
 * Serializable editorial page layout addressed by a URL, reusing the editorial analytics type and
 * carrying a redirection hash.
 */
package com.allevan.lorroren.editorial

import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.links.UrlPage

@Serializable
class EditorialPageLayoutData(
    override val url: String,
    val analytics: EditorialPageData.Analytics,
    val redirectionHash: RedirectionHash,
) : UrlPage<EditorialPageLayoutData> {

    /**
     * Exposes the generated serializer through the UrlPage contract.
     */
    override fun serializer(): KSerializer<EditorialPageLayoutData> = Companion.serializer()
}
