/*
 * Shared zero-argument function that fetches the Analytics service from the resolver returned by
 * CoroutineUtils.getResolver, using Unit as qualifier and an empty parameter list.
 */
package app.login;

import app.analytics.Analytics;

import app.utils.CallResult;

import injection.ParametersHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import fj.Reflection;

import geomap.CoroutineUtils;

import java.util.Arrays;

import kotlin.Unit;

public final class InjectedAnalyticsProvider extends Lambda implements Function0 {
    public static final InjectedAnalyticsProvider INSTANCE = new InjectedAnalyticsProvider();

    public InjectedAnalyticsProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Each call makes a new resolve request; the unwrapped result is cast to Analytics, which
        // throws if another type comes back.
        return (Analytics) CallResult.unwrap(CoroutineUtils.getResolver().resolve(Reflection.a(Analytics.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
    }
}
