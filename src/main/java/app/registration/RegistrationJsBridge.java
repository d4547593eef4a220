/*
 * Receives a JSON string from page JavaScript through postMessage and decodes it as a
 * RegistrationResponse with a Json instance resolved on each call. It then passes the result to
 * the callback given at construction. Decoding errors are logged and rethrown, so the callback
 * runs only after a successful decode.
 */
package app.registration;

import android.webkit.JavascriptInterface;

import app.utils.CallResult;

import app.utils.MessageUtils;

import com.allevan.pelvalia.registration.model.RegistrationResponse;

import geomap.CoroutineUtils;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import java.util.Arrays;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;

import logging.Logger2;

import kotlinx.serialization.SerializationException;

import serialization.codec.Codec;

import kotlinx.serialization.json.Json;

public final class RegistrationJsBridge {

	/**
	 * Receives each decoded response; postMessage calls it once per successful message.
	 */
	public final Function1<RegistrationResponse, Unit> callback;

	public RegistrationJsBridge(Function1<RegistrationResponse, Unit> callback) {
		this.callback = callback;
	}

	/**
	 * The annotation exposes this method to JavaScript in a WebView that has this object added as
	 * an interface.
	 */
	@JavascriptInterface
	public final void postMessage(String jsonDataObjAsStr) {
		Intrinsics.checkNotNullParameter(jsonDataObjAsStr, "jsonDataObjAsStr");
		Codec.DefaultCompanion codecCompanion = Codec.Companion;
		ComponentResolver resolver = CoroutineUtils.getResolver();
		Json json = (Json) CallResult.getOrThrow(resolver.resolve(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
		Object response;
		try {
			response = json.decodeFromString(CoroutineUtils.serializerOf(json.getSerializersModule(), Reflection.typeOf(RegistrationResponse.class)), jsonDataObjAsStr);
		} catch (SerializationException e) {
			// Logs the class of Codec.Companion and the exception message, then rethrows, so the
			// callback below is skipped.
			Logger2.log(CoroutineUtils.getResolver().getLogger(), MessageUtils.buildMessage("String decoding of ", codecCompanion.getClass(), " went wrong: ", e.getMessage()), null, new Object[0], 6);
			throw e;
		}
		((Function1) this.callback).invoke(response);
	}
}
