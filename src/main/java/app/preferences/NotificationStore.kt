package app.preferences

import app.install.InstallationIdentity
import app.notification.repository.NotificationRepository

/** The push storage scope "notificationRepository" (last registration, current push token) of the installation. */
val InstallationIdentity.notificationStore: NotificationRepository
    get() = NotificationRepository(this)
