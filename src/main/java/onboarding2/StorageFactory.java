package onboarding2;

import ej.p_2;
import fj.k;
import fj.l_2;
import app.install.LocalStorageBackend;
import app.install.StorageKey;

public final class StorageFactory extends l_2 implements p_2 {
    public StorageFactory() {
        super(2);
    }

    @Override
    public Object u(Object rawKey, Object rawContainer) {
        StorageKey key_ = (StorageKey) rawKey;
        LocalStorageBackend container_ = (LocalStorageBackend) rawContainer;
        k.e(key_, "key");
        k.e(container_, "container");

        // Values come back unchanged through DefaultValueSelector, with the empty set used when nothing
        // is stored for the key.
        return new OnboardingStateProvider(key_, container_, DefaultValueSelector.INSTANCE, kotlin.collections.EmptySet.INSTANCE);
    }
}
