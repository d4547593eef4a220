package images

import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.widget.ImageView
import app.imageservice.ImageService
import com.allevan.core.asset.recipe.Asset
import geomap.getResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** How long a loaded image fades in over the one shown before. */
const val CROSS_FADE_MILLIS = 200

/**
 * Shows the app's image [path] (an asset name; see [ImageService]) in this view once it is loaded, in
 * [targetSize] (null: as stored), fading it in over the image shown before when [crossFadeEnabled].
 * The loading lives as long as [scope]; a name with no image shows the content's placeholder.
 */
fun ImageView.load(path: String?, scope: CoroutineScope, crossFadeEnabled: Boolean = true, targetSize: Asset.Format.FormatType? = null): Job {
    @Suppress("UNCHECKED_CAST")
    val images = getResolver().get<ImageService>().getImageFlow(path, true, targetSize) as Flow<Drawable?>
    return scope.launch {
        images.filterNotNull().collect { show(it, crossFadeEnabled) }
    }
}

/** [load] with the argument names the full-width image widget uses. */
fun ImageView.load(fileName: String?, crossFadeEnabled: Boolean, lifecycleScope: CoroutineScope): Job =
    load(fileName, lifecycleScope, crossFadeEnabled)

/** [load] of an image in [targetSize] (the image collection's thumbnails). */
fun ImageView.load(image: String?, scope: CoroutineScope, targetSize: Asset.Format.FormatType?): Job =
    load(image, scope, true, targetSize)

/** [load] under the name most screens use. */
fun ImageView.loadImage(path: String?, scope: CoroutineScope, crossFadeEnabled: Boolean = true): Job =
    load(path, scope, crossFadeEnabled)

private fun ImageView.show(image: Drawable, crossFade: Boolean) {
    val shown = drawable
    if (!crossFade || shown == null || shown === image) {
        setImageDrawable(image)
        return
    }
    val fade = TransitionDrawable(arrayOf(shown, image)).apply { isCrossFadeEnabled = true }
    setImageDrawable(fade)
    fade.startTransition(CROSS_FADE_MILLIS)
}
