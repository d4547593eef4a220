package inbox2

/** Whether the inbox list's row at an adapter position is a day header (the sticky header decoration asks). */
internal class HeaderPredicate(private val adapter: InboxAdapter) : (Int) -> Boolean {
    override fun invoke(position: Int): Boolean = adapter.currentList.getOrNull(position) is InboxAdapter.HeaderItem
}
