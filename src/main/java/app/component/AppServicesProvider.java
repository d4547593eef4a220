/*
 * A shared no-argument function object that, each time it is invoked, builds a service with
 * ServiceFactory from the current CoroutineUtils context.
 */
package app.component;

import app.utils.ServiceFactory;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import geomap.CoroutineUtils;

public final class AppServicesProvider extends Lambda implements Function0 {
    public static final AppServicesProvider instance = new AppServicesProvider();

    public AppServicesProvider() {
        // Arity zero tells the Kotlin Lambda base class that invoke takes no arguments.
        super(0);
    }

    @Override
    public final Object invoke() {
        return ServiceFactory.create(CoroutineUtils.current());
    }
}
