package tabbar.feature;

import app.install.LocalStorageBackend;
import app.install.StorageKey;
import app.utils.CallResult;

import com.allevan.lorroren.navigation.layout.RedirectionHash;
import com.allevan.lorroren.tabBar.TabBarLayoutData;

import di.core.ParametersHolder;
import di.scope.ComponentResolver;

import fj.y_2;

import geomap.CoroutineUtils;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Encodes a hash-to-layout map as a string and stores it under key.
 */
public final class TabBarLocalStoreWriter extends Lambda implements Function1 {
    public final LocalStorageBackend container;
    public final StorageKey key;

    public TabBarLocalStoreWriter(LocalStorageBackend container, StorageKey key) {
        super(1);
        this.container = container;
        this.key = key;
    }

    @Override
    public final Object invoke(Object value) {
        ComponentResolver resolver = CoroutineUtils.getResolver();
        Object[] noArgs = new Object[0];
        // Resolved with the "localStorage" qualifier. Its output must stay readable by the codec
        // that TabBarLayoutResolver uses.
        bm.l_2 encoder = (bm.l_2) CallResult.unwrap(resolver.get(y_2.a(fm.a_2.class), "localStorage", new ParametersHolder(Arrays.copyOf(noArgs, 0))));
        androidx.activity.result.c_2 module = encoder.a();
        mj.n variance = mj.n.c;
        // Uses the same map serializer as TabBarLayoutResolver, so written values decode on read.
        String stored = encoder.c(CoroutineUtils.serializer(module,
                y_2.g(mj.n.a_2.a(y_2.e(RedirectionHash.class)), mj.n.a_2.a(y_2.e(TabBarLayoutData.class)))), value);
        // Runs only after encoding succeeds, so an encoding failure throws before anything is
        // stored.
        container.put(key, stored);
        return Unit.INSTANCE;
    }
}
