package com.allevan.lorroren.inbox

import kotlinx.serialization.Serializable

/** The inbox API's answer: the project's [notifications]. */
@Serializable
data class Notifications(val notifications: List<Notification> = emptyList()) {

    /** One inbox notification; [time] is an ISO zoned date-time (e.g. 2025-06-14T10:00:00+02:00). */
    @Serializable
    data class Notification(
        val id: String,
        val title: String,
        val text: String? = null,
        val time: String,
    )
}
