/*
 * A two-argument lambda that the registrar binds to ElvetixDeferredCommand. It resolves the
 * command's three dependencies one after another and passes them to DependencyFactory.INSTANCE,
 * which constructs the command. The params holder it receives is only null-checked and is not
 * forwarded.
 */
package app.elvetix;

import app.jalveria.HttpClient;

import injection.ParametersHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.install.UrlSubstituter;

import logging.Logger2;

import resolution.ComponentResolver;

import app.utils.CallResult;

import java.util.Arrays;

/**
 * Builds the ElvetixDeferredCommand registered as SINGLETON, resolving its three dependencies from
 * the receiver resolver with no qualifier.
 */
public final class DependencyProviderBinding extends Lambda implements Function2 {
	public DependencyProviderBinding() {
		super(2);
		DependencyFactory dependencyFactory = DependencyFactory.INSTANCE;
	}
	
	@Override
	public final Object invoke(Object resolverObj, Object paramsObj) {
		ComponentResolver resolver = (ComponentResolver) resolverObj;
		ParametersHolder params = (ParametersHolder) paramsObj;
		Intrinsics.checkNotNullParameter(resolver, "$this$null");
		Intrinsics.checkNotNullParameter(params, "it");
		DependencyFactory dependencyFactory = DependencyFactory.INSTANCE;
		// Every lookup passes a new ParametersHolder over an empty array, so no runtime parameters
		// reach the dependencies; Unit.INSTANCE is the qualifier.
		Object[] args = new Object[0];
		Unit unit = Unit.INSTANCE;
		KClass toolkitHttpclientHTTPClientClass = Reflection.getOrCreateKotlinClass(HttpClient.class);
		Object[] copiedArgs = Arrays.copyOf(args, 0);
		// The lookup order HttpClient, UrlSubstituter, Logger2 matches DependencyFactory's
		// argument order, so reordering these lookups would send values to the wrong casts.
		Object orThrow = CallResult.getOrThrow(resolver.resolve(toolkitHttpclientHTTPClientClass, unit, new ParametersHolder(copiedArgs)));
		Object[] args2 = new Object[0];
		KClass localStorageClass = Reflection.getOrCreateKotlinClass(UrlSubstituter.class);
		Object[] copiedArgs2 = Arrays.copyOf(args2, 0);
		Object orThrow2 = CallResult.getOrThrow(resolver.resolve(localStorageClass, unit, new ParametersHolder(copiedArgs2)));
		Object[] args3 = new Object[0];
		KClass toolkitLoggingLoggingClass = Reflection.getOrCreateKotlinClass(Logger2.class);
		Object[] copiedArgs3 = Arrays.copyOf(args3, 0);
		// The Logger2 lookup is made inline as the third argument. Each result is passed on as an
		// uncast Object, so only the casts inside DependencyFactory check its type.
		return dependencyFactory.invoke(orThrow, orThrow2, CallResult.getOrThrow(resolver.resolve(toolkitLoggingLoggingClass, unit, new ParametersHolder(copiedArgs3))));
	}
}
