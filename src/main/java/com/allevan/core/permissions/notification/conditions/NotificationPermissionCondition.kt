package com.allevan.core.permissions.notification.conditions

import app.config.AppFeatureHost
import com.allevan.core.conditions.ConditionInfo
import conditions.ParsedCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import panel.config.PanelConfig

/** True while the app may post notifications (granted, or below API 33 where no grant is needed). Takes no parameters. */
class NotificationPermissionCondition(private val service: AppFeatureHost) : ParsedCondition<Unit>(1) {

    override fun matchesUnparsed(): Boolean = service.config is PanelConfig.Success

    override fun observeUnparsed(): Flow<Boolean> = service.navigator.map { it is PanelConfig.Success }

    companion object {
        @JvmField
        val KEY = ConditionInfo.Key("Core.Notification.Permissions")
    }
}
