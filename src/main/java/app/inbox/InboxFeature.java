/*
 * Declares the inbox screen as a navigation feature under a fixed key. parseParams decodes the
 * screen's JSON parameters into InboxData with a Json instance fetched from the component resolver
 * on each call. buildRedirectionHash and buildFragment both take that InboxData and derive the
 * same RedirectionHash from the key and the analytics screen name. buildFragment copies the
 * remaining fields into the layout data that the InboxFragment receives.
 */
package app.inbox;

import geomap.CoroutineUtils;

import androidx.fragment.app.Fragment;

import kotlinx.serialization.SerializationException;

import serialization.codec.Codec;

import com.allevan.lorroren.inbox.InboxData;
import com.allevan.lorroren.inbox.InboxLayoutData;
import com.allevan.lorroren.navigation.feature.info.FeatureKey;
import com.allevan.lorroren.navigation.layout.RedirectionHash;

import navigation.feature.AbstractFeatureInitializer;

import fj.k;
import fj.y_2;

import kotlinx.serialization.json.Json;

import inbox2.InboxFragment;

import java.util.Arrays;

import kotlinx.serialization.json.JsonElement;

import logging.Logger2;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import ti.o_2;

import app.utils.MessageUtils;
import app.utils.CallResult;

public final class InboxFeature extends AbstractFeatureInitializer<InboxData> {
    public static final InboxFeatureCompanion Companion = new InboxFeatureCompanion();
    /**
     * The same key is used by InboxModule when it registers the feature, so navigation lookups and
     * the hashes built here carry one value.
     */
    public static final FeatureKey KEY = new FeatureKey("LorroRen.Inbox");
    public final FeatureKey featureKey = KEY;

    @Override
    public FeatureKey getFeatureKey() {
        return this.featureKey;
    }

    @Override
    public RedirectionHash buildRedirectionHash(InboxData inboxData) {
        k.e(inboxData, "params");
        // The hash is the feature key paired with the analytics screen name, so two screens
        // sharing a screen name get equal hashes.
        return new RedirectionHash(this.featureKey, inboxData.getAnalytics().getScreenName());
    }

    @Override
    public InboxData parseParams(JsonElement jsonElement) {
        k.e(jsonElement, "params");
        Codec.DefaultCompanion defaultCompanion = Codec.Companion;
        ComponentResolver resolver = CoroutineUtils.getResolver();
        Object[] emptyArgs = new Object[0];
        Object unit = o_2.a;
        // Json is resolved here, not kept in a field, so a change to the registered Json binding
        // takes effect on the next parse.
        Json json = (Json) CallResult.unwrap(resolver.resolveInstance(y_2.a(Json.class), unit, new ParametersHolder(Arrays.copyOf(emptyArgs, 0))));
        Object decoded;
        try {
            // The serializer is looked up through the Json's own serializers module, so any
            // contextual serializers registered there take part in decoding InboxData.
            decoded = json.decodeFromJsonElement(CoroutineUtils.serializer(json.getSerializersModule(), y_2.e(InboxData.class)), jsonElement);
        } catch (SerializationException e) {
            // The failure is logged and then rethrown unchanged, so callers still receive the
            // original SerializationException.
            Logger2.log(CoroutineUtils.getResolver().getLogger(), MessageUtils.concat("JsonElement decoding of ", defaultCompanion.getClass(), " went wrong: ", e.getMessage()),
                    null, new Object[0], 6);
            throw e;
        }
        return (InboxData) decoded;
    }

    @Override
    public Fragment buildFragment(InboxData inboxData) throws NoSuchMethodException {
        k.e(inboxData, "params");
        Object fragmentCompanion = InboxFragment.Companion;
        // The RedirectionHash is built exactly as in buildRedirectionHash, so the fragment's hash
        // and the navigation hash agree for the same parameters.
        return new InboxFragment(new InboxLayoutData(inboxData.getStatusBarColor(), inboxData.getTopBar(), inboxData.getInboxApiUrl(), inboxData.getEmptyStateImage(), inboxData.getTimezone(), inboxData.getAnalytics(), new RedirectionHash(this.featureKey, inboxData.getAnalytics().getScreenName())));
    }

    public static final class InboxFeatureCompanion {
    }
}
