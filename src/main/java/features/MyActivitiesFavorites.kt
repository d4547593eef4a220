package features

import app.automation.AutomationManager
import app.event.MyItemsStateEntry
import app.install.LocalStorageBackend
import app.install.LocalStorageChildScope
import app.install.LocalStorageDelegate
import app.install.LocalStorageProperty
import app.install.LocalStorageScope
import app.install.StorageKey
import app.install.UrlSubstituter
import app.remotestate.RemoteStateListener
import executors.AsyncExecutor
import favorites.FavoriteItem
import favorites.FavoritesCollection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import recipe.SettingsStore
import resolution.DependencyProvider
import util.runAutomation

/**
 * The "MyActivities" favourites: activity ids kept in the current project's local storage. Each
 * change is sent as the "my_activities" remote state entry and runs the automation the event
 * configuration names for it, as MyScheduleManager does for the schedule.
 */
class MyActivitiesFavorites(
    private val sessionProvider: DependencyProvider<UrlSubstituter>,
    private val dispatcher: RemoteStateListener,
    private val automations: AutomationManager,
    private val settings: SettingsStore,
    private val executor: AsyncExecutor,
    private val scope: CoroutineScope,
) : FavoritesCollection<Long> {

    override fun getFavoriteIds(): Set<Long> = ids().value

    override fun getFavoritesFlow() = ids().flow

    override fun isFavoriteItem(item: FavoriteItem<Long>) = item.itemId in getFavoriteIds()

    override fun add(item: FavoriteItem<Long>) = change(item, ADD, adding = true)

    override fun remove(item: FavoriteItem<Long>) = change(item, REMOVE, adding = false)

    private fun change(item: FavoriteItem<Long>, action: String, adding: Boolean) {
        // A repeated add (or a remove of an absent id) changes nothing and runs nothing.
        if (isFavoriteItem(item) == adding) return
        val ids = ids()
        ids.value = if (adding) ids.value + item.itemId else ids.value - item.itemId
        dispatcher.onEntryChanged(MyItemsStateEntry(getFavoriteIds(), 0))
        scope.launch(executor.dispatcher) {
            automations.runAutomation(settings.state.value?.featureInfo, action)
        }
    }

    private fun ids(): LocalStorageProperty<Set<Long>> =
        MyActivitiesStorage(sessionProvider.get().projectContext).itemIds

    /** A project's My Activities: the ids under its "myActivities" scope. */
    private class MyActivitiesStorage(parent: LocalStorageScope) : LocalStorageChildScope("myActivities", parent) {
        val itemIds: LocalStorageProperty<Set<Long>> by LocalStorageDelegate<Set<Long>>(
            { key: StorageKey, backend: LocalStorageBackend ->
                { backend.get(key)?.let { runCatching { Json.decodeFromString(serializer, it) }.getOrNull() } ?: emptySet() }
            },
            { key: StorageKey, backend: LocalStorageBackend -> { value: Set<Long> -> backend.put(key, Json.encodeToString(serializer, value)) } },
        )
    }

    companion object {
        /** The event configuration's featureInfo actions run on a change. */
        const val ADD = "myActivities.add"
        const val REMOVE = "myActivities.remove"

        private val serializer = SetSerializer(Long.serializer())
    }
}
