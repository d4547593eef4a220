/*
 * Stores a set of favorite Long ids in the session's project context and serves it through
 * FavoritesCollection. Each read and write fetches the session again from sessionProvider and
 * reaches the set through toLocationWrapper().favoriteIds(), whose value holds the set and whose
 * flow streams it. Adds and removes replace the whole set, launch an automation on scope with a
 * matching key, and report the new ids to dispatcher.
 */
package schedule

import app.automation.AutomationManager
import recipe.SettingsStore
import resolution.DependencyProvider
import extensions.toLocationWrapper
import favorites.FavoriteItem
import favorites.FavoritesCollection
import app.event.MyItemsStateEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.remotestate.RemoteStateListener
import app.install.UrlSubstituter
import util.runAutomation

class MyScheduleManager(
    val dispatcher: RemoteStateListener,
    val sessionProvider: DependencyProvider<UrlSubstituter>,
    val featureStore: AutomationManager,
    val configurationHolder: SettingsStore,
    val scope: CoroutineScope,
) : FavoritesCollection<Long> {
    override fun containsId(id: Long) = isFavorite(id)

    override fun getFavoriteIds(): Set<Long> {
        val favorites =
            getSession().projectContext.toLocationWrapper().favoriteIds()
        return favorites.value
    }

    override fun add(item: FavoriteItem<Long>) {
        // An id that is already present returns early, so no automation runs and nothing is
        // dispatched.
        if (isFavoriteItem(item)) return
        val favorites = getSession().projectContext
            .toLocationWrapper().favoriteIds()
        favorites.value = favorites.value + item.itemId
        scope.launch {
            featureStore
                .runAutomation(
                    configurationHolder.state.value?.featureInfo,
                    AddFavoriteKeys.key
                )
        }
        // This report is sent right after the launch and does not wait for the automation to
        // finish.
        dispatcher.onEntryChanged(
            MyItemsStateEntry(getFavoriteIds(), 2)
        )
    }

    override fun getFavoritesFlow() =
        getSession().projectContext
            .toLocationWrapper().favoriteIds().flow

    override fun isFavoriteItem(item: FavoriteItem<Long>) = isFavorite(item.itemId)

    override fun remove(item: FavoriteItem<Long>) {
        if (!isFavoriteItem(item)) return
        val favorites = getSession().projectContext
            .toLocationWrapper().favoriteIds()
        favorites.value = favorites.value - item.itemId
        scope.launch {
            featureStore
                .runAutomation(
                    configurationHolder.state.value?.featureInfo,
                    RemoveFavoriteKeys.key
                )?.join()
            // When runAutomation returns a job, it is joined first, so the removal is reported
            // only after the automation finishes.
            dispatcher.onEntryChanged(
                MyItemsStateEntry(getFavoriteIds(), 2)
            )
        }
    }

    /**
     * Called on every access, so each operation uses whatever session the provider returns at that
     * moment.
     */
    fun getSession() = sessionProvider.get()

    fun isFavorite(id: Long): Boolean =
        getSession().projectContext
            .toLocationWrapper().favoriteIds().value.contains(id)

    companion object
}
