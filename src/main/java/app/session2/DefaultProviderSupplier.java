/*
 * Zero-argument supplier: each invoke fetches the service scope from CoroutineUtils and returns
 * what CoreUtils.resolveService gives for it, with no caching here.
 */
package app.session2;

import app.utils.CoreUtils;

import geomap.CoroutineUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultProviderSupplier extends Lambda implements Function0 {

    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final DefaultProviderSupplier INSTANCE = new DefaultProviderSupplier();

    public DefaultProviderSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return CoreUtils.resolveService(CoroutineUtils.getServiceScope());
    }
}
