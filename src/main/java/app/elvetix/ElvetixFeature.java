/*
 * Defines the navigation feature keyed "Pelvalia.Elvetix". decodeParams turns raw JSON into
 * ElvetixData, and createFragment and getRedirectionHash both take that decoded object as input.
 * The constructor passes the initializer provider and the registration condition straight to
 * FeatureBase; FeatureBinding supplies both. The checkin URL in the params is the identifier in
 * both the layout data and the redirection hash.
 */
package app.elvetix;

import androidx.fragment.app.Fragment;

import serialization.codec.Codec;

import com.allevan.lorroren.navigation.feature.info.FeatureKey;
import com.allevan.lorroren.navigation.layout.RedirectionHash;
import com.allevan.pelvalia.elvetix.ElvetixData;
import com.allevan.pelvalia.elvetix.ElvetixLayoutData;
import com.allevan.pelvalia.elvetix.SuccessPage;
import com.allevan.pelvalia.registration.PelvaliaRegisteredCondition;

import logging.Logger2;

import fanscanui.ElvetixLayoutFragment;

import features.FeatureBase;

import geomap.CoroutineUtils;

import injection.ParametersHolder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

import navigation.feature.FeatureInitializerProvider;

import resolution.ComponentResolver;

import app.utils.CallResult;

import java.util.Arrays;

/**
 * Elvetix screen feature: decodes its JSON params into ElvetixData and builds the layout fragment
 * and redirection hash from them.
 */
public final class ElvetixFeature extends FeatureBase {
	public static final Companion Companion = new Companion();
	public static final FeatureKey FEATURE_KEY = new FeatureKey("Pelvalia.Elvetix");
	/**
	 * This is an instance copy of the static key, and getFeatureKey returns it. The hash builders
	 * below use the static key, so all of them carry the same value.
	 */
	public final FeatureKey featureKey = ElvetixFeature.FEATURE_KEY;
	
	public ElvetixFeature(FeatureInitializerProvider initializerProvider, PelvaliaRegisteredCondition registeredCondition) {
		super(initializerProvider, registeredCondition);
	}
	
	@Override
	public final FeatureKey getFeatureKey() {
		return featureKey;
	}
	
	@Override
	public final Object decodeParams(JsonElement params) {
		Intrinsics.checkNotNullParameter(params, "params");
		Codec.DefaultCompanion codecCompanion = Codec.Companion;
		// The Json codec is resolved from the coroutine-scoped resolver, with no qualifier, on
		// every decode rather than being held in a field.
		ComponentResolver resolver = CoroutineUtils.getResolver();
		Object[] args = new Object[0];
		Unit unit = Unit.INSTANCE;
		KClass jsonClass = Reflection.getOrCreateKotlinClass(Json.class);
		Object[] copiedArgs = Arrays.copyOf(args, 0);
		Json codec = (Json) CallResult.getOrThrow(resolver.resolve(jsonClass, unit, new ParametersHolder(copiedArgs)));
		Object decoded;
		try {
			// The serializer is built from the codec's own serializers module for the ElvetixData
			// type, so any serializers registered in that module take part in decoding.
			KSerializer kSerializer = CoroutineUtils.serializer(codec.getSerializersModule(), Reflection.typeOf(ElvetixData.class));
			decoded = codec.decodeFromJsonElement(kSerializer, params);
		} catch (SerializationException exception) {
			// A decoding failure is logged and then rethrown unchanged, so callers still receive
			// the SerializationException. Exceptions of any other type pass through without being
			// logged.
			Logger2.logError(CoroutineUtils.getResolver().getLogger(), "JsonElement decoding of " + codecCompanion.getClass() + " went wrong: " + exception.getMessage(), null, new Object[0], 6);
			throw exception;
		}
		return (ElvetixData) decoded;
	}
	
	@Override
	public final Fragment createFragment(Object paramsObj) throws NoSuchMethodException {
		// Params must be the ElvetixData returned by decodeParams; any other type fails this cast.
		ElvetixData params = (ElvetixData) paramsObj;
		Intrinsics.checkNotNullParameter(params, "params");
		Object noArgs = ElvetixLayoutFragment.NO_ARGS;
		FeatureKey featureKey2 = ElvetixFeature.FEATURE_KEY;
		// The checkin URL is used both as the layout data's id and as the redirection hash's id.
		String id = params.getCheckinUrl();
		RedirectionHash redirectionHash = new RedirectionHash(featureKey2, id);
		ElvetixData.Analytics analytics = params.getAnalytics();
		SuccessPage successPage = params.getSuccessPage();
		ElvetixLayoutData layoutData = new ElvetixLayoutData(id, analytics, successPage, redirectionHash);
		return new ElvetixLayoutFragment(layoutData);
	}
	
	@Override
	public final RedirectionHash getRedirectionHash(Object paramsObj) {
		ElvetixData params = (ElvetixData) paramsObj;
		Intrinsics.checkNotNullParameter(params, "params");
		// This hash carries the same feature key and id as the one createFragment builds from the
		// same params.
		return new RedirectionHash(FEATURE_KEY, params.getCheckinUrl());
	}
	
	public static final class Companion {
	}
}
