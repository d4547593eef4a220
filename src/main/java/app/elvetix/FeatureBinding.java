/*
 * A two-argument lambda, used through its shared INSTANCE, that the registrar passes to
 * LayoutHelpers.registerFeature to build the ElvetixFeature. It resolves a
 * FeatureInitializerProvider and then a registration condition, fetching the resolver anew for
 * each lookup. It returns a new feature built from the two. The receiver and the params holder are
 * only null-checked; neither is used for resolution.
 */
package app.elvetix;

import com.allevan.core.conditions.ConditionInfo;
import com.allevan.pelvalia.registration.PelvaliaRegisteredCondition;

import conditions.Condition;

import geomap.CoroutineUtils;

import injection.ParametersHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import navigation.feature.FeatureInitializerProvider;

import resolution.ComponentResolver;

import app.utils.CallResult;

import java.util.Arrays;

/**
 * Builds the ElvetixFeature; both dependencies come from CoroutineUtils.getResolver(), not from
 * the resolver passed in.
 */
public final class FeatureBinding extends Lambda implements Function2 {
	public static final FeatureBinding INSTANCE = new FeatureBinding();
	
	public FeatureBinding() {
		super(2);
	}
	
	@Override
	public final Object invoke(Object resolverObj, Object paramsObj) {
		ComponentResolver resolver = (ComponentResolver) resolverObj;
		ParametersHolder params = (ParametersHolder) paramsObj;
		Intrinsics.checkNotNullParameter(resolver, "$this$bindFeature");
		Intrinsics.checkNotNullParameter(params, "it");
		// Each lookup calls CoroutineUtils.getResolver() on its own, so the two dependencies are
		// fetched through separate calls.
		ComponentResolver resolver1 = CoroutineUtils.getResolver();
		Object[] args = new Object[0];
		Unit unit = Unit.INSTANCE;
		KClass navigationFeatureFeatureInitializerProviderClass = Reflection.getOrCreateKotlinClass(FeatureInitializerProvider.class);
		Object[] copiedArgs = Arrays.copyOf(args, 0);
		// The initializer provider is looked up with Unit.INSTANCE as the qualifier and an empty
		// parameter holder.
		FeatureInitializerProvider initializer = (FeatureInitializerProvider) CallResult.getOrThrow(resolver1.resolve(navigationFeatureFeatureInitializerProviderClass, unit, new ParametersHolder(copiedArgs)));
		ComponentResolver resolver2 = CoroutineUtils.getResolver();
		Object[] args2 = new Object[0];
		PelvaliaRegisteredCondition.Companion.getClass();
		// Unlike the first lookup, this one uses PelvaliaRegisteredCondition.KEY as its qualifier,
		// so it reaches only a Condition that was registered under that key.
		ConditionInfo.Key key = PelvaliaRegisteredCondition.KEY;
		KClass registeredConditionClass = Reflection.getOrCreateKotlinClass(Condition.class);
		Object[] copiedArgs2 = Arrays.copyOf(args2, 0);
		// Looked up as a Condition under PelvaliaRegisteredCondition.KEY; whatever is bound there
		// must be a PelvaliaRegisteredCondition or this cast throws.
		PelvaliaRegisteredCondition condition = (PelvaliaRegisteredCondition) CallResult.getOrThrow(resolver2.resolve(registeredConditionClass, key, new ParametersHolder(copiedArgs2)));
		// The constructor's argument order is the initializer first and then the condition,
		// matching the order of ElvetixFeature's constructor.
		return new ElvetixFeature(initializer, condition);
	}
}
