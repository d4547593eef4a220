/*
 * Serializable value holding an API URL, project name, push token and an optional opt-in flag that
 * defaults to null.
 */
package com.allevan.core.notification.repository

import kotlinx.serialization.Serializable

@Serializable
internal data class Registration(
    val apiUrl: String,
    val project: String,
    val pushToken: String,
    val isOptIn: Boolean? = null
)
