package com.allevan.maps.recipe

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import kotlinx.serialization.Serializable

/**
 * One location of the maps configuration. [name] and [subtitle] are localization keys; [order] ranks
 * the location in lists (a missing order ranks first); [tags] are what filters test; [widgets] is the
 * widget collection its detail screen shows.
 */
@Serializable
data class LocationDetailConfigurationData(
    @JvmField val name: String,
    @JvmField val subtitle: String? = null,
    @JvmField val images: List<String>? = null,
    @JvmField val tags: List<String>? = null,
    @JvmField val order: Int? = null,
    @JvmField val widgets: WidgetCollectionConfiguration.Instance? = null,
)
