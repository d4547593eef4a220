/*
 * A RecyclerView that shows widget items, optionally with a header. setupView installs a vertical
 * LinearLayoutManager and an item decoration that depends on whether the list is nested.
 * observeWidgets returns a cold Flow: collecting it passes this view and the given arguments to a
 * WidgetCollectionBinder. Each Boolean the flow emits goes to the listener, if one is set, before
 * it reaches the collector.
 */
package com.allevan.lorroren.widgets.ui.widgetcollection.integration

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.Fragment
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
import app.util.WidgetCollectionBinder
import app.widgetcollection.WidgetAdapter
import kotlinx.coroutines.flow.onEach

/**
 * A RecyclerView specialized for rendering [WidgetCollectionConfiguration] instances.
 */
class WidgetCollectionView(
	context: Context,
	attrs: AttributeSet?,
) : RecyclerView(context, attrs, 0) {

	/**
	 * Receives each Boolean that observeWidgets emits; when it is null, emissions still reach the
	 * collector.
	 */
	var listener: WidgetCollectionListener? = null

	val widgetResolver by injected<WidgetRegistry2>()

	lateinit var widgetAdapter: WidgetAdapter

	var isSetUp: Boolean = false

	fun setupView(isNestedList: Boolean) {
		layoutManager = LinearLayoutManager(context)

		addItemDecoration(WidgetItemDecoration(isNestedList))
	}

	/**
	 * Null entries in widgets are dropped before binding, so [null, item] binds one widget;
	 * nothing runs until the returned flow is collected.
	 */
	fun observeWidgets(
		header: HeaderItem? = null,
		widgets: List<WidgetItem?>,
		fragment: Fragment,
		screenName: String,
		conditionSetSource: ConditionSetSource = get(),
		isNestedList: Boolean = true,
	): Flow<Boolean> = callbackFlow {
		// The binder sets the list up once, then sends whether it shows anything after each update.
		with(WidgetCollectionBinder(this@WidgetCollectionView, isNestedList, fragment, screenName, header, widgets.filterNotNull(), conditionSetSource)) { bind() }

		// Keeps the channel open after bind returns so later updates can still be sent; cancelling
		// the collector closes it.
		awaitClose()
	}.onEach { listener?.onContentChanged(it) }

	interface WidgetCollectionItem

	data class HeaderItem(val info: WidgetCollectionConfiguration.Instance.HeaderInfo) : WidgetCollectionItem

	data class WidgetItem(
		val key: WidgetCollectionConfiguration.Instance.WidgetKey,
		val params: Codec<*>,
		override val conditionSet: ConditionSet?,
	) : WidgetCollectionItem, ConditionsAware
}
