/*
 * Builds a NotificationInboxRepository on each call. It resolves four dependencies from the
 * resolver, each with an empty parameter list: HttpClient, Json, SecretsProvider and
 * RequestSigner. Those four are joined with a dispatcher read from a static field. A failure while
 * resolving, or the repository constructor's ConfigException when the inbox secret is absent,
 * propagates out of u.
 */
package app.inbox;

import ej.p_2;

import fj.k;
import fj.l_2;
import fj.y_2;

import app.jalveria.HttpClient;

import java.util.Arrays;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import secrets.SecretsProvider;

import app.signing.RequestSigner;

import ti.o_2;

import app.utils.CallResult;

import wl.k0_2;

public final class InboxRepositoryProvider extends l_2 implements p_2 {
    /**
     * The single instance is the one InboxModule registers, so no state may be kept on it between
     * calls.
     */
    public static final InboxRepositoryProvider INSTANCE = new InboxRepositoryProvider();

    public InboxRepositoryProvider() {
        super(2);
    }

    @Override
    public final Object u(Object o1, Object o2) {
        ComponentResolver resolver = (ComponentResolver) o1;
        ParametersHolder parameters = (ParametersHolder) o2;
        k.e(resolver, "$this$bindProvider");
        k.e(parameters, "it");
        Object[] clientArgs = new Object[0];
        Object unit = o_2.a;
        kotlin.reflect.KClass clientClass = y_2.a(HttpClient.class);
        Object[] clientArgsCopy = Arrays.copyOf(clientArgs, 0);
        HttpClient client = (HttpClient) CallResult.unwrap(resolver.resolveInstance(clientClass, unit, new ParametersHolder(clientArgsCopy)));
        Object[] jsonArgs = new Object[0];
        kotlin.reflect.KClass jsonClass = y_2.a(kotlinx.serialization.json.Json.class);
        Object[] jsonArgsCopy = Arrays.copyOf(jsonArgs, 0);
        kotlinx.serialization.json.Json json = (kotlinx.serialization.json.Json) CallResult.unwrap(resolver.resolveInstance(jsonClass, unit, new ParametersHolder(jsonArgsCopy)));
        Object[] secretsArgs = new Object[0];
        kotlin.reflect.KClass secretsClass = y_2.a(SecretsProvider.class);
        Object[] secretsArgsCopy = Arrays.copyOf(secretsArgs, 0);
        // The secrets provider must hold the notificationInboxApi entry, because the repository
        // constructor throws ConfigException without it.
        SecretsProvider secretsProvider = (SecretsProvider) CallResult.unwrap(resolver.resolveInstance(secretsClass, unit, new ParametersHolder(secretsArgsCopy)));
        Object[] signerArgs = new Object[0];
        kotlin.reflect.KClass signerClass = y_2.a(RequestSigner.class);
        Object[] signerArgsCopy = Arrays.copyOf(signerArgs, 0);
        RequestSigner requestSigner = (RequestSigner) CallResult.unwrap(resolver.resolveInstance(signerClass, unit, new ParametersHolder(signerArgsCopy)));
        // The dispatcher is taken from a static field rather than resolved, so every repository
        // built here moves its request flow onto the same dispatcher.
        kotlinx.coroutines.CoroutineDispatcher dispatcher = k0_2.b;
        // Arguments follow the constructor's order: client, json, secrets, signer, dispatcher.
        return new NotificationInboxRepository(client, json, secretsProvider, requestSigner, dispatcher);
    }
}
