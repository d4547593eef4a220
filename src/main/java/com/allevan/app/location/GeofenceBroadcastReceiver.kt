/*
 * Takes geofence broadcasts with the app's own action and passes each valid transition to the
 * injected RegionStore. The handler runs in a coroutine on the injected "singleThreadScope" scope.
 * Events with an error are only logged.
 */
package com.allevan.app.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_DWELL
import com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_ENTER
import com.google.android.gms.location.GeofencingEvent
import geofencing.logGeofenceStatusError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.location2.RegionStore
import di.lazyRegister
import di.logger

class GeofenceBroadcastReceiver : BroadcastReceiver() {

	private val repositoryLazy = lazyRegister<RegionStore>()
	private val scopeLazy = lazyRegister<CoroutineScope>("singleThreadScope")

	override fun onReceive(context: Context, intent: Intent?) {
		// Null intents and any other action are ignored, as are intents from which no
		// GeofencingEvent can be built.
		if (intent?.action == "com.allevan.app.ACTION_GEOFENCE_EVENT") {
			GeofencingEvent.fromIntent(intent)?.let { event ->
				if (event.hasError()) {
					logger.logGeofenceStatusError(event.errorCode)
				} else {
					// Both ENTER and DWELL count as entering, so any other transition, such as
					// exit, is passed as false.
					val areEntering = event.geofenceTransition == GEOFENCE_TRANSITION_ENTER ||
							event.geofenceTransition == GEOFENCE_TRANSITION_DWELL
					// The launch is not awaited, so onReceive returns before the store has handled
					// the event.
					scopeLazy.value.launch {
						repositoryLazy.value.handleGeofenceEvent(event, areEntering)
					}
				}
			}
		}
	}

	companion object
}
