/*
 * A condition without parameters whose current value and changes come straight from the location
 * service's permission state.
 */
package com.allevan.core.location.conditions

import com.allevan.core.conditions.ConditionInfo
import conditions.ParsedCondition
import kotlinx.coroutines.flow.Flow
import locationservice.LocationService

/** True while the location permission is granted. Takes no parameters. */
class LocationPermissionsCondition(private val service: LocationService) : ParsedCondition<Unit>(1) {

    override fun matchesUnparsed(): Boolean = service.state()

    /**
     * The service's flow is returned as it is, so updates follow whatever that flow emits.
     */
    override fun observeUnparsed(): Flow<Boolean> = service.stateFlow()

    companion object {
        @JvmField
        val KEY = ConditionInfo.Key("Core.Location.Permissions")
    }
}
