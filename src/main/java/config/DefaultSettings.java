package config;

import kotlinx.serialization.json.JsonBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Settings of the app's Json (the Unit-qualified binding every Codec decodes content with): keys the
 * app does not model are skipped, and a value the content leaves out decodes as null.
 */
public final class DefaultSettings extends Lambda<Unit> implements Function1<JsonBuilder, Unit> {
    public static final DefaultSettings INSTANCE = new DefaultSettings();

    public DefaultSettings() {
        super(1);
    }

    @Override
    public final Unit invoke(JsonBuilder builder) {
        builder.setIgnoreUnknownKeys(true);
        builder.setExplicitNulls(false);
        builder.setAllowStructuredMapKeys(true);
        return Unit.INSTANCE;
    }
}
