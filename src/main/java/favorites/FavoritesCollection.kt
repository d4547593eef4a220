package favorites

import kotlinx.coroutines.flow.Flow

/**
 * A user's favourites (my activities, my performers, my schedule), kept as ids. Its callers read it
 * under three sets of names: the performer store's (getItemIds, getItemsFlow, isFavorite, addItem,
 * removeItem, containsItemId), the schedule manager's (getFavoriteIds, getFavoritesFlow,
 * isFavoriteItem, add, remove, containsId) and the conditions' and reminders' (contains, flow,
 * observeAll, changes). An implementation overrides one of the first two sets; each name hands on to
 * the other set.
 */
interface FavoritesCollection<T> {
    /** The ids now. */
    fun getItemIds(): Set<T> = getFavoriteIds()

    fun getFavoriteIds(): Set<T> = getItemIds()

    /** The ids, again each time they change. */
    fun getItemsFlow(): Flow<Set<T>> = getFavoritesFlow()

    fun getFavoritesFlow(): Flow<Set<T>> = getItemsFlow()

    /** Adds [item]; adding one already held changes nothing. */
    fun addItem(item: FavoriteItem<T>): Unit = add(item)

    fun add(item: FavoriteItem<T>): Unit = addItem(item)

    fun removeItem(item: FavoriteItem<T>): Unit = remove(item)

    fun remove(item: FavoriteItem<T>): Unit = removeItem(item)

    fun isFavorite(item: FavoriteItem<T>): Boolean = isFavoriteItem(item)

    fun isFavoriteItem(item: FavoriteItem<T>): Boolean = isFavorite(item)

    fun containsItemId(itemId: T): Boolean = itemId in getItemIds()

    fun containsId(id: T): Boolean = containsItemId(id)

    operator fun contains(id: T): Boolean = containsId(id)

    val flow: Flow<Set<T>>
        get() = getItemsFlow()

    fun observeAll(): Flow<Set<T>> = getItemsFlow()

    fun changes(): Flow<Set<T>> = getItemsFlow()
}
