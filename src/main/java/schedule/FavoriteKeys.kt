package schedule

/** The event configuration's featureInfo action run when an item is added to My Schedule. */
object AddFavoriteKeys {
    const val key = "mySchedule.add"
}

/** The featureInfo action run when an item is removed from My Schedule. */
object RemoveFavoriteKeys {
    const val key = "mySchedule.remove"
}
