/*
 * Holds favourite ids as a set in one state flow that both getItemIds and getItemsFlow read, so a
 * repeated add or the removal of an absent id leaves the set unchanged.
 */
package favorites

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** A favourites collection held in memory, for the view models' tests. */
class InMemoryFavorites<T>(vararg initial: T) : FavoritesCollection<T> {
    val ids = MutableStateFlow(initial.toSet())
    override fun getItemIds() = ids.value
    override fun getItemsFlow(): Flow<Set<T>> = ids
    override fun add(item: FavoriteItem<T>) { ids.value += item.itemId }
    override fun remove(item: FavoriteItem<T>) { ids.value -= item.itemId }
    override fun isFavorite(item: FavoriteItem<T>) = item.itemId in ids.value
}
