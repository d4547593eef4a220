/*
 * Contract for configuring, downloading, observing and listing cached assets per configuration;
 * download takes a Continuation and returns Object, the Java shape of a Kotlin suspend function
 * that yields a File.
 */
package app.assets;

import kotlin.coroutines.Continuation;

import com.allevan.core.asset.recipe.Asset;
import com.allevan.core.asset.recipe.AssetsConfiguration;

import java.util.Set;

import kotlin.Unit;

public interface AssetsRepository {
    void configure(AssetsConfiguration configuration);
    Object download(Asset asset, AssetsConfiguration configuration, Continuation<? super java.io.File> continuation);
    Unit observe(AssetsConfiguration configuration);
    Set<Asset> getCachedAssets(AssetsConfiguration configuration);
}
