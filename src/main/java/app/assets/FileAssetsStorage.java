/*
 * Keeps downloaded asset files in an "assets" folder under the directory that ContentHistory gives
 * for the configuration's project. Bundled files are read through the AssetManager of the Context
 * resolved from the app. The folder is created on every getDirectory call, and cleanUp deletes
 * entries in it by name; prepare does nothing.
 */
package app.assets;

import geomap.CoroutineUtils;

import android.content.Context;
import android.content.res.AssetManager;

import app.utils.CallResult;

import com.allevan.core.asset.recipe.AssetsConfiguration;

import logging.Logger2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.io.File;
import java.util.Set;

import injection.ParametersHolder;
import content.history.ContentHistory;


import kotlin.Unit;

public final class FileAssetsStorage implements AssetsStorage {
    public final ContentHistory storageManager;

    public FileAssetsStorage(ContentHistory storageManager) {
        // Rejects a null storageManager at construction, before any directory lookup can use it.
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        this.storageManager = storageManager;
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final File getDirectory(final AssetsConfiguration assetsConfiguration) {
        Intrinsics.checkNotNullParameter(assetsConfiguration, "assetsConfiguration");
        final File file = new File(this.storageManager.getProjectDirectory(assetsConfiguration.project), "assets");
        // mkdirs runs on each call so callers can list or write the folder right away; an existing
        // folder is left as is.
        file.mkdirs();
        return file;
    }

    @Override
    public final AssetManager getAssetManager() {
        // The Context is resolved from the app with empty parameters and unwrapped from the call
        // result before the cast.
        final Object resolved = CallResult.unwrap(CoroutineUtils.getApp().resolve(Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ParametersHolder(new Object[0])));
        final AssetManager assets = ((Context) resolved).getAssets();
        Intrinsics.checkNotNullExpressionValue(assets, "App.resolve<Context>().assets");
        return assets;
    }

    @Override
    public final void cleanUp(final Set<String> set, final AssetsConfiguration assetsConfiguration) {
        final File directory = this.getDirectory(assetsConfiguration);
        final File[] listFiles = directory.listFiles();
        // listFiles returns null for a missing or unreadable folder, in which case nothing is
        // deleted.
        if (listFiles != null) {
            final File[] array = listFiles;
            for (int length = array.length, i = 0; i < length; ++i) {
                final File file = array[i];
                // Only direct entries whose names are in the set are removed, and the debug line
                // is logged before each delete.
                if (set.contains(file.getName())) {
                    Logger2.debug(CoroutineUtils.getApp().getLogger(), "Cleaned " + file.getName(), null, new Object[0], 6);
                    file.delete();
                }
            }
        }
    }
}
