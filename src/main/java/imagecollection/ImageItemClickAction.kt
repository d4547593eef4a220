package imagecollection

import android.view.MotionEvent

/** A tap on an image of the collection: hands the [item] bound to [holder] to its selection callback. */
class ImageItemClickAction(
    private val holder: ImageCollectionAdapter.ImageItemViewHolder,
    private val item: ImageCollectionAdapter.ImageItem,
) : (MotionEvent) -> Any? {
    override fun invoke(event: MotionEvent): Any? = holder.onItemSelected(item)
}
