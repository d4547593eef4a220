/*
 * Writer factory for completedPages: from a StorageKey and a LocalStorageBackend it returns a
 * StorageSetter that encodes values under that key. OnboardingPreferences passes the shared
 * INSTANCE to its LocalStorageDelegate.
 */
package onboarding2;

import ej.p_2;
import fj.k;
import fj.l_2;
import app.install.LocalStorageBackend;
import app.install.StorageKey;

public final class PropertyFactory extends l_2 implements p_2 {
    public static final PropertyFactory INSTANCE = new PropertyFactory();

    public PropertyFactory() {
        super(2);
    }

    @Override
    public Object u(Object rawKey, Object rawContainer) {
        StorageKey key_ = (StorageKey) rawKey;
        LocalStorageBackend container_ = (LocalStorageBackend) rawContainer;
        k.e(key_, "key");
        k.e(container_, "container");

        // StorageSetter takes the backend first, the reverse of u's argument order.
        return new StorageSetter(container_, key_);
    }
}
