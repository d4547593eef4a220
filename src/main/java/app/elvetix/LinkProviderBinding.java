/*
 * Resolves an AppConfig and then a DialogBuilder and hands them, in that order, to
 * LinkFactory.INSTANCE, whose argument order they match. Each lookup uses Unit.INSTANCE as its
 * qualifier and an empty parameter holder. The incoming params holder is only null-checked and is
 * not forwarded.
 */
package app.elvetix;

import injection.ParametersHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import config.AppConfig;

import resolution.ComponentResolver;

import dialogs.DialogBuilder;

import app.utils.CallResult;

import java.util.Arrays;

/**
 * Builds the object the registrar binds to ElvetixListener, using the receiver resolver for its
 * lookups rather than the coroutine-scoped one.
 */
public final class LinkProviderBinding extends Lambda implements Function2 {
	public LinkProviderBinding() {
		super(2);
		LinkFactory linkFactory = LinkFactory.INSTANCE;
	}
	
	@Override
	public final Object invoke(Object resolverObj, Object paramsObj) {
		ComponentResolver resolver = (ComponentResolver) resolverObj;
		ParametersHolder params = (ParametersHolder) paramsObj;
		Intrinsics.checkNotNullParameter(resolver, "$this$null");
		Intrinsics.checkNotNullParameter(params, "it");
		LinkFactory linkFactory = LinkFactory.INSTANCE;
		Object[] args = new Object[0];
		Unit unit = Unit.INSTANCE;
		KClass linkResolverClass = Reflection.getOrCreateKotlinClass(AppConfig.class);
		Object[] copiedArgs = Arrays.copyOf(args, 0);
		// The AppConfig is resolved before the DialogBuilder. Both are passed on uncast, so the
		// casts inside LinkFactory are what check their types.
		Object orThrow = CallResult.getOrThrow(resolver.resolve(linkResolverClass, unit, new ParametersHolder(copiedArgs)));
		Object[] args2 = new Object[0];
		KClass routeControllerClass = Reflection.getOrCreateKotlinClass(DialogBuilder.class);
		Object[] copiedArgs2 = Arrays.copyOf(args2, 0);
		return linkFactory.invoke(orThrow, CallResult.getOrThrow(resolver.resolve(routeControllerClass, unit, new ParametersHolder(copiedArgs2))));
	}
}
