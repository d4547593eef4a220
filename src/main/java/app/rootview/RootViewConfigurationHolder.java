package app.rootview;

import com.allevan.lorroren.rootview.RootViewConfiguration;

import geomap.CoroutineUtils;

import kotlinx.coroutines.flow.w0_2;

/**
 * Shared mutable holder. configuration stays null until a caller assigns it.
 */
public final class RootViewConfigurationHolder {
    public RootViewConfiguration configuration;
    public final w0_2 eventFlow = CoroutineUtils.createSharedFlow$default(0, 1, 5);

}
