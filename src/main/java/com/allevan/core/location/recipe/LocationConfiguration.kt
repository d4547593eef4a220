package com.allevan.core.location.recipe

import android.location.Location
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** The location recipe's content: the regions the app watches (geofences). */
@Serializable
class LocationConfiguration(@JvmField val regions: List<Region> = emptyList())

/** A circle of [radius] metres around [latitude], [longitude]; [id] is what conditions and the remote state name. */
@Serializable
class Region(
    @JvmField val id: Int,
    @JvmField val name: String = "",
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
    @JvmField val radius: Float,
) {
    @Transient
    @JvmField
    val location: Location = Location("region").also {
        it.latitude = latitude
        it.longitude = longitude
    }
}
