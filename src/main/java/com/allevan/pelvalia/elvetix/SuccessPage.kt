/*
 * Serializable title and URL pair that fills the optional successPage field of the check-in data
 * types.
 */
package com.allevan.pelvalia.elvetix

import kotlinx.serialization.Serializable

@Serializable
data class SuccessPage(
    val redirectionTitle: String,
    val redirectionUrl: String,
)
