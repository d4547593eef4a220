package app.calrerel;

import com.allevan.ticketing.providers.calrerel.conditions.CalrerelLoggedInCondition;

import app.install.UrlSubstituter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import injection.ParametersHolder;

import resolution.ComponentResolver;
import resolution.DependencyProvider;

/**
 * Builds the Calrerel logged-in condition. It passes a DependencyProvider made from the resolver,
 * the UrlSubstituter class and the Unit key rather than a resolved instance.
 */
public final class LoggedInConditionFactory extends Lambda implements Function2 {

    public LoggedInConditionFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Intrinsics.checkNotNullParameter((ComponentResolver) p0, "$this$bindProvider");
        Intrinsics.checkNotNullParameter((ParametersHolder) p1, "params");

        Unit key = Unit.INSTANCE;
        KClass substituterRef = Reflection.getOrCreateKotlinClass(UrlSubstituter.class);
        // params is only null-checked and never used.
        DependencyProvider<UrlSubstituter> provider = new DependencyProvider<>(substituterRef, (ComponentResolver) p0, key);

        return new CalrerelLoggedInCondition(provider);
    }
}
