/*
 * Builds a Json instance: the builder action runs on settings copied from Json.Default.
 */
package serialization;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;

/** Stands for kotlinx.serialization.json.JsonKt (the Json { ... } builder function). */
public final class JsonFactory {

    private JsonFactory() {
    }

    public static Json create(Function1<? super JsonBuilder, Unit> builderAction) {
        // Json.Default is the base, so options left unset keep its defaults.
        return JsonKt.Json(Json.Default, builderAction);
    }
}
