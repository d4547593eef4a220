package activitylist

import androidx.fragment.app.Fragment
import com.allevan.event.common.FavoriteConfig
import com.allevan.event.common.FavoritesEditing
import dialogs.DialogBuilder

/** Opens the link [target] (with [extraData]) from [referrer]: the navigator's open, as the list names it. */
fun DialogBuilder.send(target: String?, referrer: Fragment, extraData: Map<String, String>?) = open(target, referrer, extraData)

/** The favourites button while only favourites are listed. */
val FavoriteConfig.FilteringButton.primary: FavoriteConfig.FilteringButton.Button get() = selected

/** The favourites button while every item is listed. */
val FavoriteConfig.FilteringButton.secondary: FavoriteConfig.FilteringButton.Button get() = unselected

/** Whether the list opens with only favourites. */
val FavoriteConfig.selectedByDefault: Boolean get() = activeOnLoad

/** The empty page's image. */
val FavoriteConfig.EmptyPage.backgroundImage: String get() = image

/** The heart of an item not in favourites (a tap adds it). */
val FavoritesEditing.inactive: FavoritesEditing.Icon get() = add

/** The heart of an item in favourites (a tap removes it). */
val FavoritesEditing.active: FavoritesEditing.Icon get() = remove

/** Lists [mode]'s items from now on. */
fun com.allevan.lorroren.filtering.FilteringHandler.setMode(mode: com.allevan.lorroren.filtering.FilteringHandler.Mode) {
    this.mode = mode
}
