/*
 * Decides which asset files to delete, download or report by comparing three name sets: assets
 * named in the configuration, files in that configuration's storage directory, and files bundled
 * under "content" in the app's AssetManager. configure deletes stored files that are neither
 * configured nor bundled. observe starts a background download of configured assets and
 * placeholders that are neither stored, bundled nor on-demand only. getCachedAssets returns the
 * configured assets and placeholders that are stored or bundled. download runs its work in the
 * context of the shared CoroutineScope.
 */
package app.assets;

import geomap.CoroutineUtils;

import android.content.res.AssetManager;

import com.allevan.core.asset.recipe.Asset;
import com.allevan.core.asset.recipe.AssetsConfiguration;

import logging.Logger2;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import coroutines.CoroutineBuilders;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.ContextScope;

import app.jalveria.HttpClient;
import app.jalveria.HttpErrors;

import kotlin.coroutines.Continuation;

public final class DefaultAssetsRepository implements AssetsRepository {
    public final HttpClient httpClient;

    public final AssetsStorage storage;

    public final CoroutineScope scope;

    public DefaultAssetsRepository(HttpClient client, AssetsStorage storage, CoroutineScope scope) {
        this.httpClient = client;
        this.storage = storage;
        this.scope = scope;
    }

    @Override public final void configure(AssetsConfiguration configuration) {
        Set<String> assets = this.getStoredAssetNames(configuration);
        Iterable<Asset> source = configuration.assets;
        Collection<String> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));
        Iterator<Asset> it = source.iterator();
        while (it.hasNext()) {
            Asset item = it.next();
            destination.add(item.name);
        }
        Set<String> mutableSet = SetsKt.minus(assets, CollectionsKt.toSet(destination));
        Set<String> bundledAssets = this.getBundledAssetNames();
        // Example: stored {a, b, c}, configured {a}, bundled {c}; stored minus configured is {b,
        // c}, and removing bundled names leaves {b} for cleanUp to delete.
        Set<String> toDelete = SetsKt.minus(mutableSet, bundledAssets);
        this.storage.cleanUp(toDelete, configuration);
    }

    @Override
    public final Object download(final Asset asset, final AssetsConfiguration configuration, final Continuation<? super File> downloadDrawableImageContinuation) {
        // Runs DownloadAssetLambda, which captures the asset, this repository and the
        // configuration, in the coroutine context of the shared scope.
        return CoroutineBuilders.withContext(downloadDrawableImageContinuation, this.scope.getCoroutineContext(), new DownloadAssetLambda(asset, this, configuration));
    }

    @Override
    public final Unit observe(final AssetsConfiguration assetsConfiguration) {
        final Set<String> set = SetsKt.plus(this.getBundledAssetNames(), this.getStoredAssetNames(assetsConfiguration));
        final Iterable<Asset> set2 = collectAssets(assetsConfiguration);
        final Collection<Asset> destination = new ArrayList<>();
        for (final Asset o : set2) {
            final Asset asset = o;
            // areEqual against Boolean.TRUE treats a null onDemandOnly like false, so only assets
            // explicitly marked on-demand are skipped.
            if (!set.contains(asset.name) && !Intrinsics.areEqual(asset.onDemandOnly, Boolean.TRUE)) {
                destination.add(o);
            }
        }
        final Set<Asset> set3 = CollectionsKt.toSet(destination);
        final File directory = this.storage.getDirectory(assetsConfiguration);
        final DownloadMissingAssetsLambda continuation = new DownloadMissingAssetsLambda(set3, this, directory);
        // Downloads run in a coroutine launched on the shared scope, so observe returns without
        // waiting; the missing set and target directory are fixed before launch.
        CoroutineBuilders.launch(this.scope, null, 0, continuation, 3);
        return Unit.INSTANCE;
    }

    @Override
    public final Set<Asset> getCachedAssets(final AssetsConfiguration assetsConfiguration) {
        // Stored and bundled names together; configured assets and placeholders whose names appear
        // here are returned.
        final Set<String> set = SetsKt.plus(this.getStoredAssetNames(assetsConfiguration), this.getBundledAssetNames());
        final Iterable<Asset> set2 = collectAssets(assetsConfiguration);
        final Collection<Asset> destination = new ArrayList<>();
        for (final Asset o : set2) {
            if (set.contains(o.name)) {
                destination.add(o);
            }
        }
        return CollectionsKt.toSet(destination);
    }

    public final Set<String> getBundledAssetNames() {
        try {
            final AssetsStorage storage = this.storage;
            final AssetManager manager = storage.getAssetManager();
            // prepare runs before listing. A null listing of "content" becomes an empty set, and
            // an IOException is rethrown unchecked.
            storage.prepare();
            final String[] list = manager.list("content");
            return (list != null) ? ArraysKt.toSet(list) : (Set) EmptySet.INSTANCE;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final Set<String> getStoredAssetNames(final AssetsConfiguration assetsConfiguration) {
        // File.list returns null when the path is not a readable directory, which yields an empty
        // set instead of a failure.
        final String[] list = this.storage.getDirectory(assetsConfiguration).list();
        return (list != null) ? ArraysKt.toSet(list) : (Set) EmptySet.INSTANCE;
    }

    public static final void logDownloadError(final DefaultAssetsRepository repository, final Throwable throwable) {
        // IOException and HttpErrors failures are dropped silently; any other throwable is logged
        // as an error through the app logger.
        if (!(throwable instanceof IOException) && !(throwable instanceof HttpErrors)) {
            Logger2.error(CoroutineUtils.getApp().getLogger(), "Couldn't download one or more assets", throwable, new Object[0], 2);
        }
    }

    /**
     * Mutable copy of the configured assets plus one Asset built from each placeholder name, so
     * placeholders are downloaded and reported like configured assets.
     */
    public static Set collectAssets(AssetsConfiguration configuration) {
        Set s = CollectionsKt.toMutableSet((Iterable) configuration.assets);
        s.add(new Asset(configuration.imagePlaceholderName));
        s.add(new Asset(configuration.customImagePlaceholderName));
        return s;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates unchanged; the
        // RuntimeException return type is never produced and only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
