/*
 * Fetches the notification inbox as a flow. The constructor builds one header map, carrying a
 * signed Authorization value and JSON Accept and Content-Type headers. getNotifications sends a
 * GET to the given URL with that map, decodes the body as Notifications with the held Json, and
 * runs the flow on the injected dispatcher.
 */
package app.inbox;

import com.allevan.lorroren.inbox.Notifications;

import fj.k;

import app.jalveria.HttpClient;
import app.jalveria.HttpRequest;

import java.util.HashMap;

import kotlinx.coroutines.flow.Flow;
import kotlinx.serialization.KSerializer;

import requestflow.CoroutineBuilders;
import geomap.CoroutineUtils;

import secrets.ConfigException;
import secrets.SecretsProvider;

import app.signing.RequestSigner;

import kotlin.Pair;

import ui.f0_2;

public final class NotificationInboxRepository implements InboxRepository {
    public final HttpClient client;
    public final kotlin.coroutines.CoroutineContext coroutineContext;
    /**
     * Built once in the constructor and handed to every request, so all requests share the same
     * Authorization value.
     */
    public final HashMap<String, String> headers;
    public final kotlinx.serialization.json.Json json;

    public NotificationInboxRepository(HttpClient httpClient, kotlinx.serialization.json.Json json, SecretsProvider secretsProvider, RequestSigner requestSigner, kotlinx.coroutines.CoroutineDispatcher coroutineContext) {
        try {
            String signRequest;
            k.e(coroutineContext, "coroutineContext");
            this.client = httpClient;
            this.json = json;
            this.coroutineContext = coroutineContext;
            Pair[] headerPairs = new Pair[3];
            // Without the notificationInboxApi secret the code skips to the ConfigException, and
            // no repository is created.
            String str = secretsProvider.values.get("notificationInboxApi");
            if (str != null) {
                // The Authorization value is signed from the project tag and the secret once, at
                // construction, not per request.
                signRequest = requestSigner.signRequest(requestSigner.projectTagProvider.getTag(), str);
                headerPairs[0] = new Pair<>("Authorization", signRequest);
                headerPairs[1] = new Pair<>("Accept", "application/json");
                headerPairs[2] = new Pair<>("Content-Type", "application/json");
                this.headers = f0_2.m0(headerPairs);
                return;
            }
            throw new ConfigException("notificationInboxApi secret missing");
        } catch (Throwable thrown) {
            // Any throwable, including checked ones from signing, leaves the constructor unchanged
            // through rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    public Flow<Notifications> getNotifications(String url) {
        k.e(url, "url");
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.url(url);
        HashMap<String, String> hashMap = this.headers;
        k.e(hashMap, "headers");
        // The builder receives the repository's own map by reference, not a copy.
        builder.headers = hashMap;
        builder.method("GET", null);
        HttpRequest build = builder.build();
        KSerializer<Notifications> serializer = Notifications.Companion.serializer();
        // flowOn makes the request and decoding run on the injected dispatcher, whatever context
        // collects the flow.
        return CoroutineUtils.flowOn(CoroutineBuilders.requestFlow(this.client, build, serializer, this.json, null), this.coroutineContext);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is inferred at the call site, the compiler accepts this throw without a
        // declaration; the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
