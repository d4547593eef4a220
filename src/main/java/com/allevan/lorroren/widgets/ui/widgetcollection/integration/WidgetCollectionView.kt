package com.allevan.lorroren.widgets.ui.widgetcollection.integration

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import serialization.codec.Codec
import com.allevan.core.conditions.ConditionSet
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import conditions.ConditionSetSource
import conditions.ConditionsAware
import decoration.WidgetItemDecoration
import di.get
import di.injected
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import widgetcollection.WidgetCollectionListener
import app.widgets.WidgetRegistry2

/**
 * A RecyclerView specialized for rendering [WidgetCollectionConfiguration] instances.
 */
class WidgetCollectionView(
	context: Context,
	attrs: AttributeSet?,
) : RecyclerView(context, attrs, 0) {

	var listener: WidgetCollectionListener? = null

	private val widgetResolver by injected<WidgetRegistry2>()

	var isSetUp: Boolean = false

	private fun setup(isNestedList: Boolean) {
		layoutManager = LinearLayoutManager(context)

		// Decorations accumulate, so repeating this would stack spacing.
		addItemDecoration(WidgetItemDecoration(isNestedList))
	}

	fun observeWidgets(
		header: HeaderItem? = null,
		data: List<WidgetItem?>,
		parentFragmentManager: FragmentManager,
		nestedConfigurationLoader: String,
		conditionSetSource: ConditionSetSource = get(),
		isNestedList: Boolean = true,
	): Flow<List<WidgetCollectionItem>> = callbackFlow {
		// The list is configured once, on the first observation
		if (!isSetUp) {
			setup(isNestedList)
			// Later calls' isNestedList is ignored; setting isSetUp false again adds another
			// decoration.
			isSetUp = true
		}

		// Emits once: header first, then items with nulls dropped. Example: header H with [a,
		// null, b] gives [H, a, b]; no header gives [a, b].
		send(listOfNotNull(header) + data.filterNotNull())

		// Keeps the flow open until the collector cancels; callbackFlow fails if its block returns
		// without awaiting close.
		awaitClose()
	}

	interface WidgetCollectionItem

	data class HeaderItem(val info: WidgetCollectionConfiguration.Instance.HeaderInfo) : WidgetCollectionItem

	data class WidgetItem(
		val key: WidgetCollectionConfiguration.Instance.WidgetKey,
		val params: Codec<*>,
		override val conditionSet: ConditionSet?,
	) : WidgetCollectionItem, ConditionsAware
}
