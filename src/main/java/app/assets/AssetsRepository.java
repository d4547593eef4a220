package app.assets;

import app.imageservice.DownloadDrawableImageContinuation;

import com.allevan.core.asset.recipe.Asset;
import com.allevan.core.asset.recipe.AssetsConfiguration;

import java.util.Set;

import kotlin.Unit;

/**
 * Keeps locally stored assets in step with an AssetsConfiguration: cleanup, background fetch and
 * cache lookup.
 */
public interface AssetsRepository {
    void configure(AssetsConfiguration configuration);
    /**
     * Returns whatever the coroutine context switch yields for the given continuation.
     */
    Object download(Asset asset, AssetsConfiguration configuration, DownloadDrawableImageContinuation downloadDrawableImageContinuation);
    Unit observe(AssetsConfiguration configuration);
    Set<Asset> getCachedAssets(AssetsConfiguration configuration);
}
