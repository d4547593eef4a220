package activitydetail

import com.allevan.event.activity.ActivityDetailData
import com.allevan.event.activity.ActivityDetailLayoutData
import com.allevan.event.common.FavoritesEditing
import com.allevan.event.scheduleItem.data.MyScheduleEditingInfo
import com.allevan.event.scheduleItem.ui.ScheduleItemViewData
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import androidx.fragment.app.Fragment
import app.widgets.WidgetCollectionLookup
import favorites.FavoritesCollection
import kotlinx.coroutines.flow.Flow
import schedule.detail.DetailViewData

// The activity detail's names for its layout data and view data (the decompiled fragment's).

val ActivityDetailLayoutData.hash: RedirectionHash get() = redirectionHash

/** The screen's analytics (its screen name). */
val ActivityDetailLayoutData.layout: ActivityDetailData.Analytics get() = analytics

val ActivityDetailLayoutData.source: ActivityDetailData.Analytics get() = analytics

/** The screen name, as the analytics' id. */
val ActivityDetailData.Analytics.id: String get() = screenName

val ActivityDetailData.Analytics.name: String get() = screenName

/** The hearts of the slot rows. */
val ActivityDetailLayoutData.tableBackgroundTint: MyScheduleEditingInfo? get() = myScheduleEditing

/** The stage header's pin icon. */
val ActivityDetailLayoutData.cellGradient: String? get() = stageDetailIcon

/** The link a slot row opens. */
val ActivityDetailLayoutData.redirectBackgroundTint: String? get() = scheduleItemLink

/** The heart's action icons: favorite adds the item to favourites, unfavorite removes it. */
val FavoritesEditing.favorite: FavoritesEditing.Icon get() = add

val FavoritesEditing.unfavorite: FavoritesEditing.Icon get() = remove

val FavoritesEditing.Icon.label: String get() = accessibilityLabel

val FavoritesEditing.Icon.image: String get() = icon

/** The item's widget collection key. */
val DetailViewData<*>.detailId: String? get() = widgetCollectionKey

val DetailViewData<*>.scheduleItems: List<ScheduleItemViewData> get() = scheduleItemList

/** Whether the item [id] is in this collection. */
fun FavoritesCollection<Long>.isFavorite(id: Long): Boolean = containsId(id)

/** The collection instance [key] of the widget collections recipe. */
fun WidgetCollectionLookup.find(key: String): WidgetCollectionConfiguration.Instance? = findInstance(key)

/** Shows [widgets] in this view for [lifecycleOwner]'s screen [sourceName]: observeWidgets. */
fun WidgetCollectionView.bindWidgets(widgets: List<WidgetCollectionView.WidgetItem>, lifecycleOwner: Fragment, sourceName: String): Flow<Boolean> =
    observeWidgets(widgets = widgets, fragment = lifecycleOwner, screenName = sourceName)
