package widgetcollection

/** Told by a WidgetCollectionView whether it shows anything (a header or a widget) after each update. */
fun interface WidgetCollectionListener {
    fun onContentChanged(hasContent: Boolean)
}
