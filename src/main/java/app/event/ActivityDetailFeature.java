/*
 * Registers the activity-detail screen under a fixed feature key and turns its JSON parameters
 * into a screen. parseParams decodes a JSON element into ActivityDetailData with a Json instance
 * fetched from the resolver, and it logs and rethrows any SerializationException. createLayoutData
 * copies the decoded fields into ActivityDetailLayoutData inside an ActivityDetailFragment.
 * getRedirectionHash identifies the screen by the activity id. Both later methods cast their
 * argument to ActivityDetailData.
 */
package app.event;

import geomap.CoroutineUtils;

import androidx.fragment.app.Fragment;

import kotlinx.serialization.SerializationException;

import app.utils.CallResult;
import app.utils.MessageUtils;

import com.allevan.event.activity.ActivityDetailData;
import com.allevan.event.activity.ActivityDetailLayoutData;
import com.allevan.event.common.FavoritesEditing;
import com.allevan.event.scheduleItem.data.MyScheduleEditingInfo;
import com.allevan.lorroren.navigation.feature.info.FeatureKey;
import com.allevan.lorroren.navigation.layout.RedirectionHash;

import logging.Logger2;

import fj.k;
import fj.y_2;

import kotlinx.serialization.json.JsonElement;

import navigation.feature.AbstractFeatureInitializer;
import navigation.feature.DecodedFeatureInitializer;

import serialization.codec.Codec;

import activitydetail.ActivityDetailFragment;

public final class ActivityDetailFeature extends DecodedFeatureInitializer {

    public static final class ActivityDetailCompanion {}

    public static final ActivityDetailFeature.ActivityDetailCompanion Companion;
    public static final FeatureKey featureKey;
    /**
     * Copied from the static featureKey in the constructor, so every instance shares one key.
     */
    public final FeatureKey key;

    static {
        Companion = new ActivityDetailCompanion();
        // Every redirection hash in this class is built from this key string.
        featureKey = new FeatureKey("Event.ActivityDetail");
    }

    public ActivityDetailFeature() {
        super();
        this.key = ActivityDetailFeature.featureKey;
    }

    @Override  // navigation.feature.AbstractFeatureInitializer
    public FeatureKey getFeatureKey() {
        return this.key;
    }

    @Override  // navigation.feature.AbstractFeatureInitializer
    public Object parseParams(JsonElement params) {
        k.e(params, "params");
        Codec.DefaultCompanion codecCompanion = Codec.Companion;
        kotlinx.serialization.json.Json json = (kotlinx.serialization.json.Json)CallResult.requireValue(CoroutineUtils.getResolver().get(y_2.a(kotlinx.serialization.json.Json.class), ti.o_2.a, new injection.ParametersHolder(new Object[0])));
        try {
            // Decoding uses the serializer found in the Json instance's serializers module for
            // ActivityDetailData.
            return (ActivityDetailData)json.decodeFromJsonElement(CoroutineUtils.serializerFor(json.getSerializersModule(), y_2.e(ActivityDetailData.class)), params);
        }
        catch(SerializationException exception) {
            Logger2.log(CoroutineUtils.getResolver().getLogger(), MessageUtils.concat("JsonElement decoding of ", codecCompanion.getClass(), " went wrong: ", exception.getMessage()), null, new Object[0], 6);
            // The exception is rethrown after logging, so a bad payload still fails the call.
            throw exception;
        }
    }

    @Override  // navigation.feature.AbstractFeatureInitializer
    public Fragment createLayoutData(Object params) throws NoSuchMethodException {
        k.e(((ActivityDetailData)params), "params");
        ActivityDetailData data = (ActivityDetailData)params;
        // The id is a primitive long, so it is always present, and its decimal text becomes the
        // hash value; for example, id 42 gives "42".
        long id = data.a;
        MyScheduleEditingInfo myScheduleEditingInfo = data.b;
        String title = data.c;
        FavoritesEditing favoritesEditing = data.d;
        String subtitle = data.e;
        ActivityDetailData.Analytics analytics = data.f;
        // The hash is built exactly as in getRedirectionHash, so the layout data and a later
        // redirection lookup agree for the same id.
        return new ActivityDetailFragment(new ActivityDetailLayoutData(id, myScheduleEditingInfo, title, favoritesEditing, subtitle, analytics, new RedirectionHash(ActivityDetailFeature.featureKey, String.valueOf(data.a))));
    }

    @Override  // navigation.feature.AbstractFeatureInitializer
    public RedirectionHash getRedirectionHash(Object params) {
        // The cast comes first, so a params object of any other type fails here with
        // ClassCastException.
        ActivityDetailData data = (ActivityDetailData)params;
        k.e(data, "params");
        return new RedirectionHash(ActivityDetailFeature.featureKey, String.valueOf(data.a));
    }
}
