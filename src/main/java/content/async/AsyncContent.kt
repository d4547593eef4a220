package content.async

/** The applied content as per-content folders name it: [id] is its project. */
class AsyncContent(private val store: ContentStore) {
    val id: String
        get() = store.currentContent()?.project ?: throw IllegalStateException("No content is applied")
}
