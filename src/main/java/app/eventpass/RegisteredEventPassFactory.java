/*
 * Feature factory lambda, shared as the singleton INSTANCE, that builds an EventPassFeature when
 * the event-pass feature is bound. Each invocation checks that its two arguments are non-null. It
 * then takes a FeatureInitializerProvider with the default Unit qualifier from the global
 * resolver. Next it takes the Condition registered under PelvaliaRegisteredCondition.KEY. Each
 * call result is unwrapped, and both values go to the feature's constructor. The resolver passed
 * in is only null-checked and is never queried.
 */
package app.eventpass;

import com.allevan.pelvalia.registration.PelvaliaRegisteredCondition;

import conditions.Condition;

import injection.ParametersHolder;

import eventpassfeature.EventPassFeature;

import kotlin.jvm.functions.Function2;

import geomap.CoroutineUtils;

import navigation.feature.FeatureInitializerProvider;

import kotlin.Unit;

import resolution.ComponentResolver;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.utils.CallResult;

public final class RegisteredEventPassFactory extends Lambda implements Function2 {
    /**
     * EventPassModule passes this single instance to the feature registration instead of creating
     * a new factory.
     */
    public static final RegisteredEventPassFactory INSTANCE = new RegisteredEventPassFactory();

    public RegisteredEventPassFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object resolver, Object parameters) {
        ComponentResolver componentResolver = (ComponentResolver) resolver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindFeature");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        FeatureInitializerProvider featureInitializerProvider = (FeatureInitializerProvider) CallResult.unwrap(CoroutineUtils.globalResolver().resolve(Reflection.getOrCreateKotlinClass(FeatureInitializerProvider.class), Unit.INSTANCE, new ParametersHolder(new Object[0])));
        // Looked up under PelvaliaRegisteredCondition.KEY; the cast fails if a different Condition
        // type is registered under that key.
        PelvaliaRegisteredCondition condition = (PelvaliaRegisteredCondition) CallResult.unwrap(CoroutineUtils.globalResolver().resolve(Reflection.getOrCreateKotlinClass(Condition.class), PelvaliaRegisteredCondition.KEY, new ParametersHolder(new Object[0])));
        return new EventPassFeature(featureInitializerProvider, condition);
    }
}
