package favorites

/** Something a user can keep in a favorites collection, by its [itemId]. */
interface FavoriteItem<T> {
    val itemId: T
}
