package lorbelor

import com.allevan.event.common.FavoritesEditing
import com.allevan.event.performers.LorbeLorData
import com.allevan.event.performers.LorbeLorLayoutData
import com.allevan.event.scheduleItem.ui.ScheduleItemViewData
import schedule.detail.DetailViewData

// The performer detail's names for its layout data and view data (the decompiled fragment's).

/** The screen's analytics (its screen name). */
val LorbeLorLayoutData.screenNames: LorbeLorData.Analytics get() = analytics

val LorbeLorLayoutData.eventAnalytics: LorbeLorData.Analytics get() = analytics

/** The performer detail's screen name. */
val LorbeLorData.Analytics.lorbeLor: String get() = screenName

/** The heart's icons: selected shows while the performer is in favourites (a tap removes it), unselected otherwise. */
val FavoritesEditing.selected: FavoritesEditing.Icon get() = remove

val FavoritesEditing.unselected: FavoritesEditing.Icon get() = add

val FavoritesEditing.Icon.url: String get() = icon

/** The performer's header image. */
val DetailViewData<*>.headerImageUrl: String? get() = photo

val DetailViewData<*>.scheduleItems: List<ScheduleItemViewData> get() = scheduleItemList

/** The slot's stage name. */
val ScheduleItemViewData.stage: String? get() = stageName

/** Whether [id] is in this collection. */
fun favorites.FavoritesCollection<String>.isFavorite(id: String): Boolean = containsId(id)
