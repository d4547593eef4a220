/*
 * Mutable container, bound as a singleton, that carries the current RootViewConfiguration and an
 * event flow.
 */
package app.rootview;

import com.allevan.lorroren.rootview.RootViewConfiguration;

import geomap.CoroutineUtils;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class RootViewConfigurationHolder {
    /**
     * This field is null until something assigns it, so readers must handle a missing
     * configuration.
     */
    public RootViewConfiguration configuration;
    public final MutableSharedFlow eventFlow = CoroutineUtils.createSharedFlow(0, 1, 5);

}
