/*
 * Resolves the data-collection default once, in the constructor, with a fixed precedence. A value
 * stored in the per-key preferences file wins, then the manifest meta-data flag, then true. The
 * result is exposed as the final enabled field.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.firebase.events.Publisher;

import w.a_2;

/**
 * Holds whether data collection is enabled by default, read from shared preferences or, failing
 * that, from the manifest metadata via {@link PackageManager}.
 */
public final class DataCollectionConfig {
  public final boolean enabled;
  public final Publisher dependency;

  public DataCollectionConfig(Context appContext, String persistenceKey, Publisher dependency) {
    Object obj = a_2.a;
    Context storageContext = a_2.e_2.a(appContext);
    SharedPreferences sharedPreferences =
        storageContext.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, 0);
    this.dependency = dependency;
    boolean enabled = true;
    if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
      enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
    } else {
      try {
        PackageManager packageManager = storageContext.getPackageManager();
        if (packageManager != null) {
          ApplicationInfo applicationInfo =
              packageManager.getApplicationInfo(storageContext.getPackageName(), 128);
          if (applicationInfo != null && applicationInfo.metaData != null) {
            if (applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
              enabled =
                      applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
            }
          }
        }
      } catch (PackageManager.NameNotFoundException ignored) {
      }
    }
    this.enabled = enabled;
  }
}
