/*
 * Contract for loading images by URL. getImageFlow exposes an image as a StateFlow, isCached
 * checks a single URL, and getDrawableImage returns a BitmapDrawable directly. format and
 * acceptDifferentSizes are passed through to the implementation.
 */
package app.imageservice;

import android.graphics.drawable.BitmapDrawable;

import com.allevan.core.asset.recipe.Asset;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface ImageService {

    StateFlow getImageFlow(String imageUrl, boolean acceptDifferentSizes,
                           Asset.Format.FormatType format);

    boolean isCached(String imageUrl);

    BitmapDrawable getDrawableImage(String imageUrl, boolean acceptDifferentSizes,
                                    Asset.Format.FormatType format);

    final class DefaultImpls {
        // Default-argument bridge: bit 2 of the mask means acceptDifferentSizes was left to its default
        public static Flow getImageFlow$default(
                ImageService imageService, String imageUrl, int mask) {
            // format is always null on this path.
            return imageService.getImageFlow(imageUrl, (mask & 2) != 0, null);
        }
    }
}
