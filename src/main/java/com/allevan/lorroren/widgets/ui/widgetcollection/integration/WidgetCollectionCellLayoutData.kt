/*
 * Serializable data class holding an index and a collection configuration instance, so equality
 * and copy cover both fields.
 */
package com.allevan.lorroren.widgets.ui.widgetcollection.integration

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import kotlinx.serialization.Serializable

@Serializable
public data class WidgetCollectionCellLayoutData(
	@JvmField val index: Int,
	@JvmField val collection: WidgetCollectionConfiguration.Instance,
)
