/*
 * Resolves the repository's dependencies one after another, each by class with the Unit key and an
 * empty parameter holder, unwrapping each result through CallResult.unwrap. Lookups run in the
 * order HTTP client, request signer, remote state listener, time zone provider, URL substituter,
 * Json codec. A coroutine scope is made by CallResult.createScope between the fourth and fifth
 * lookups. The first lookup that throws ends the call. The secret's value goes to the repository
 * as its API key, and every call builds a new repository and a new scope.
 */
package app.calrerel;

import app.jalveria.HttpClient;
import app.install.UrlSubstituter;
import app.remotestate.RemoteStateListener;
import app.fenvavio.ConcreteCalrerelMemberRepository;
import app.signing.RequestSigner;
import app.timezone.TimeZoneProvider;
import app.utils.CallResult;

import kotlinx.serialization.json.Json;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.CoroutineScope;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import secrets.SecretsProvider;
import secrets.SecretMissingException;

import wl.k0_2;

/**
 * Builds the concrete member repository. The secret is checked first, so when "calrerelApi" is
 * missing nothing else is resolved and SecretMissingException propagates.
 */
public final class CalrerelProviderComponentFactory extends Lambda implements Function2 {

    public static final CalrerelProviderComponentFactory INSTANCE = new CalrerelProviderComponentFactory();

    public CalrerelProviderComponentFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        try {
            Intrinsics.checkNotNullParameter((ComponentResolver) p0, "$this$bindProvider");
            Intrinsics.checkNotNullParameter((ParametersHolder) p1, "it");

            // key is set to Unit.INSTANCE again before each lookup and never takes another value,
            // so every dependency is looked up under the Unit key.
            Unit key;

            Object[] emptyArray = new Object[0];

            KClass apiSecretsRef = Reflection.getOrCreateKotlinClass(SecretsProvider.class);

            ParametersHolder nullParams = new ParametersHolder(Arrays.copyOf(emptyArray, 0));

            key = Unit.INSTANCE;
            Object apiSecretsResult = CallResult.unwrap(((ComponentResolver) p0).get(apiSecretsRef, key, nullParams));

            SecretsProvider apiSecrets = (SecretsProvider) apiSecretsResult;

            // A present value both allows the build and becomes the repository's third constructor
            // argument.
            String apiKey = (String) apiSecrets.values.get("calrerelApi");
            if (apiKey == null) {
                throw new SecretMissingException("calrerelApi secret missing");
            } else {
                Object[] httpClientParams = new Object[0];

                KClass httpClientRef = Reflection.getOrCreateKotlinClass(HttpClient.class);
                key = Unit.INSTANCE;
                ParametersHolder httpClientParamsHolder = new ParametersHolder(Arrays.copyOf(httpClientParams, 0));
                HttpClient httpClient = (HttpClient) CallResult.unwrap(((ComponentResolver) p0).get(httpClientRef, key, httpClientParamsHolder));
                Object[] signerParams = new Object[0];
                KClass signerRef = Reflection.getOrCreateKotlinClass(RequestSigner.class);

                ParametersHolder signerParamsHolder = new ParametersHolder(Arrays.copyOf(signerParams, 0));
                key = Unit.INSTANCE;
                RequestSigner signer = (RequestSigner) CallResult.unwrap(((ComponentResolver) p0).get(signerRef, key, signerParamsHolder));
                Object[] stateListenerParams = new Object[0];
                KClass stateListenerRef = Reflection.getOrCreateKotlinClass(RemoteStateListener.class);

                ParametersHolder stateListenerParamsHolder = new ParametersHolder(Arrays.copyOf(stateListenerParams, 0));
                key = Unit.INSTANCE;
                RemoteStateListener stateListener = (RemoteStateListener) CallResult.unwrap(
                        ((ComponentResolver) p0).get(stateListenerRef, key, stateListenerParamsHolder));
                Object[] tzParams = new Object[0];
                KClass tzRef = Reflection.getOrCreateKotlinClass(TimeZoneProvider.class);

                ParametersHolder tzParamsHolder = new ParametersHolder(Arrays.copyOf(tzParams, 0));

                key = Unit.INSTANCE;
                TimeZoneProvider tzProvider = (TimeZoneProvider) CallResult.unwrap(((ComponentResolver) p0).get(tzRef, key, tzParamsHolder));

                // A new scope is made on every call and handed only to the repository built in
                // this call.
                CoroutineScope coroutineScope = CallResult.createScope(k0_2.b);

                Object[] substituterParams = new Object[0];
                KClass substituterRef = Reflection.getOrCreateKotlinClass(UrlSubstituter.class);
                key = Unit.INSTANCE;
                ParametersHolder substituterParamsHolder = new ParametersHolder(Arrays.copyOf(substituterParams, 0));

                UrlSubstituter substituter = (UrlSubstituter) CallResult.unwrap(((ComponentResolver) p0).get(substituterRef, key, substituterParamsHolder));

                Object[] codecParams = new Object[0];
                KClass codecRef = Reflection.getOrCreateKotlinClass(Json.class);
                key = Unit.INSTANCE;
                ParametersHolder codecParamsHolder = new ParametersHolder(Arrays.copyOf(codecParams, 0));
                Object codecResult = CallResult.unwrap(((ComponentResolver) p0).get(codecRef, key, codecParamsHolder));

                // Constructor order differs from lookup order: apiKey sits third between the
                // signer and the state listener, and the scope sits between the time zone provider
                // and the substituter. The lookups could be reordered, but these arguments must
                // stay in this order.
                return new ConcreteCalrerelMemberRepository(httpClient, signer, apiKey, stateListener, tzProvider,
                        coroutineScope, substituter, (Json) codecResult);
            }
        } catch (Throwable thrown) {
            // Rethrown unchanged, so callers see SecretMissingException or the resolver's own
            // error rather than a wrapper.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
