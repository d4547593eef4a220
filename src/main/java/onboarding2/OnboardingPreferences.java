/*
 * Storage scope named "onboarding" over a StoreAdapter. It exposes completedPages as a delegated
 * property: reads decode the stored JSON as a set of strings and give the empty set when nothing
 * is stored, and writes encode a set back as JSON.
 */
package onboarding2;

import kotlin.reflect.KProperty;
import app.install.LocalStorageChildScope;
import app.install.LocalStorageDelegate;
import app.install.StoreAdapter;

public final class OnboardingPreferences extends LocalStorageChildScope {
    /**
     * Property metadata for the delegate, with completedPages at index 0, matching the single
     * delegated field below.
     */
    public static final KProperty<Object>[] delegatedProperties = new KProperty[]{
            androidx.datastore.preferences.protobuf.g_2.b(OnboardingPreferences.class, "completedPages",
                    "getCompletedPages()Lcom/allevan/core/localstorage/LocalStorageProperty;", 0)
    };

    /**
     * StorageFactory builds the reader and PropertyFactory the writer, and both take a StorageKey
     * and a LocalStorageBackend.
     */
    public final LocalStorageDelegate completedPages = new LocalStorageDelegate(
            new StorageFactory(),
            PropertyFactory.INSTANCE
    );

    public OnboardingPreferences(StoreAdapter storeAdapter) {
        super("onboarding", storeAdapter);
    }
}
