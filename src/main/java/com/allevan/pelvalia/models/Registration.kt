/*
 * Serializable holder for a single flag telling whether registration happened.
 */
package com.allevan.pelvalia.models

import kotlinx.serialization.Serializable

@Serializable
data class Registration(val isRegistered: Boolean)
