/*
 * Storage side of assets: a per-configuration directory, the app AssetManager for bundled files,
 * deletion of named files and a preparation hook.
 */
package app.assets;

import android.content.res.AssetManager;

import com.allevan.core.asset.recipe.AssetsConfiguration;

import java.io.File;
import java.util.Set;

public interface AssetsStorage {
    File getDirectory(AssetsConfiguration configuration);
    AssetManager getAssetManager();
    void cleanUp(Set<String> set, AssetsConfiguration configuration);
    void prepare();
}
