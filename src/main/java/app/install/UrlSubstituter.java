/*
 * Fills a URL template with values read from project-scoped local storage. The constructor builds
 * an installation identity and a project context over one shared storage backend, and
 * `withProject` reuses that backend for another project. `substitute` parses the template into
 * substitution descriptors and cuts each token's text from the original URL. For each token it
 * builds a storage key from the token's key and the project slug, decodes the stored JSON (a whole
 * primitive, or one field of a stored object when a path is given), then trims it, URL-encodes it
 * and threads it into the result. Required keys raise `IllegalArgumentException` when missing,
 * empty or of the wrong type; optional ones fall back to an empty value.
 */
package app.install;

import geomap.CoroutineUtils;
import serialization.codec.Codec;
import parser.ParserState;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class UrlSubstituter implements LocalStorageHost {

    /**
     * Reads the installation identity from the same backend as the project context, so both see
     * the same stored data.
     */
    public final InstallationIdentity storageReader;
    public final ProjectContext projectContext;
    /** The project's local storage (the project context), as the performers' favourites store names it. */
    public final ProjectContext dataStore;

    /**
     * Exposes the backend given at construction, which satisfies `LocalStorageHost`.
     */
    @Override
    public final LocalStorageBackend getStorage() {
        return localStorage;
    }

    public final LocalStorageBackend localStorage;

    public UrlSubstituter(String project, LocalStorageBackend localStorageContainer) {
        super();

        this.localStorage = localStorageContainer;
        this.storageReader = new InstallationIdentity(localStorageContainer);
        this.projectContext = new ProjectContext(project, localStorageContainer);
        this.dataStore = this.projectContext;
    }

    /**
     * Returns a substituter for another project that shares this one's local storage.
     */
    public final UrlSubstituter withProject(String project) {
        // Only the project slug changes, so the keys built in `substitute` are scoped to the new
        // project while reading the same backend.
        return new UrlSubstituter(project, this.localStorage);
    }

    /**
     * Substitutes values from local storage into a URL template.
     */
    public final String substitute(String url) {
        String result = url;
        if (ul.m_2.O(url)) {
            return url;
        }

        ParserState state = ParserState.Companion.of(url);
        List<SubstitutionKeys.Substitution> keys = (List<SubstitutionKeys.Substitution>) state.run(SubstitutionKeys.keys);

        // Pair each substitution with the exact token it spans in the template
        ArrayList<kotlin.Pair> pairs = new ArrayList<>(ui.o_2.W(keys, 10));
        for (SubstitutionKeys.Substitution substitution : keys) {
            kotlin.ranges.IntRange range = substitution.range;
            // The range is inclusive, so one is added for `substring`'s exclusive end: a range of
            // 5..10 becomes substring(5, 11), six characters. Tokens are sliced from the untouched
            // `url` in this first pass because the ranges index the original template, not the
            // evolving `result`.
            String value = url.substring(range.getStart().intValue(), range.getLast() + 1);
            pairs.add(new kotlin.Pair(substitution, value));
        }

        for (kotlin.Pair pair : pairs) {
            SubstitutionKeys.Substitution subInfo = (SubstitutionKeys.Substitution) pair.getFirst();
            String fullToken = (String) pair.getSecond();
            String projectName = this.projectContext.projectSlug;
            StorageKey identifier = StorageKey.create(subInfo.key, projectName);
            // The message is built once here and reused for both a missing key and a value that
            // ends up empty.
            String errorMessage = "The key " + identifier + " was not present in LocalStorage but is required for parameter substitution.";
            boolean optional = subInfo.optional;

            // Only required keys are checked for presence; an optional missing key reads as null
            // below and falls through to an empty value.
            if (!optional && !this.localStorage.contains(identifier)) {
                throw new IllegalArgumentException(errorMessage);
            }

            try {
                JsonPrimitive primitive;
                String path = subInfo.path;
                if (path != null) {
                    // A key with a path reads one field of the JSON object stored under it
                    JsonObject params = new JsonObject(ui.x.r);
                    String storedObject = this.localStorage.get(identifier);
                    Object decodedObject = null;
                    if (storedObject != null) {
                        Codec.DefaultCompanion codecCompanion = Codec.Companion;
                        resolution.ComponentResolver scope = CoroutineUtils.getResolver();
                        Object[] parameters = new Object[0];
                        kotlin.Unit unit = ti.o_2.a;
                        kotlin.reflect.KClass jsonClass = fj.y_2.a(kotlinx.serialization.json.Json.class);
                        // The `Json` instance is resolved from the component resolver on every
                        // substitution rather than cached.
                        kotlinx.serialization.json.Json json = (kotlinx.serialization.json.Json) app.utils.CallResult.unwrap(scope.get(jsonClass, unit, new injection.ParametersHolder(Arrays.copyOf(parameters, parameters.length))));

                        try {
                            decodedObject = json.decodeFromString(CoroutineUtils.serializer(json.getSerializersModule(), fj.y_2.e(JsonObject.class)), storedObject);
                        } catch (kotlinx.serialization.SerializationException decodeError) {
                            logging.Logger2 logger = CoroutineUtils.getResolver().getLogger();
                            logging.Logger2.error(logger, "String decoding of " + codecCompanion.getClass() + " went wrong: " + decodeError.getMessage(),
                                    null, new Object[0], 6);
                            // The decode error is logged and rethrown so the outer catch turns it
                            // into a type error or an empty value.
                            throw decodeError;
                        }
                    }

                    if (decodedObject != null) {
                        params = (JsonObject) decodedObject;
                    }

                    // A missing field becomes `JsonNull`, which is itself a `JsonPrimitive`. It
                    // therefore reaches the empty-value check rather than the type error, so a
                    // required field absent from the object fails with the "not present" message.
                    JsonElement defaultElement = params.get(path);
                    if (defaultElement == null) {
                        defaultElement = JsonNull.INSTANCE;
                    }

                    // Only objects and arrays fail this test; a required token pointing at one is
                    // rejected as the wrong type.
                    if (defaultElement instanceof JsonPrimitive) {
                        primitive = (JsonPrimitive) defaultElement;
                    } else {
                        if (!optional) {
                            throw new IllegalArgumentException("The key " + identifier + "[" + path + "] was present in LocalStorage but is not of the correct type.");
                        }

                        primitive = JsonNull.INSTANCE;
                    }
                } else {
                    Object defaultValue = fm.g_2.d(null);
                    String storedValue = this.localStorage.get(identifier);
                    if (storedValue != null) {
                        Codec.DefaultCompanion codecCompanion = Codec.Companion;
                        resolution.ComponentResolver scope = CoroutineUtils.getResolver();
                        Object[] parameters = new Object[0];
                        kotlin.Unit unit = ti.o_2.a;
                        kotlinx.serialization.json.Json json = (kotlinx.serialization.json.Json) app.utils.CallResult.unwrap(scope.get(fj.y_2.a(kotlinx.serialization.json.Json.class), unit, new injection.ParametersHolder(Arrays.copyOf(parameters, parameters.length))));

                        Object decodedValue;
                        try {
                            // The whole stored string must decode as a single JSON primitive, for
                            // example `"abc"` or `42`; an object here raises
                            // `SerializationException`.
                            decodedValue = json.decodeFromString(CoroutineUtils.serializer(json.getSerializersModule(), fj.y_2.e(JsonPrimitive.class)), storedValue);
                        } catch (kotlinx.serialization.SerializationException decodeError) {
                            logging.Logger2 logger = CoroutineUtils.getResolver().getLogger();
                            logging.Logger2.error(logger, "String decoding of " + codecCompanion.getClass() + " went wrong: " + decodeError.getMessage(),
                                    null, new Object[0], 6);
                            throw decodeError;
                        }

                        if (decodedValue != null) {
                            defaultValue = decodedValue;
                        }
                    }

                    primitive = (JsonPrimitive) defaultValue;
                }

                String value;
                if (primitive instanceof JsonNull) {
                    value = "";
                } else {
                    // Whitespace is trimmed, so a stored `"  "` yields an empty value and a
                    // required key is rejected below.
                    value = kotlin.text.StringsKt.trim(primitive.getContent()).toString();
                }

                // A required value that is null or blank after trimming counts as absent.
                if (!optional && value.length() == 0) {
                    throw new IllegalArgumentException(errorMessage);
                }

                String encodedValue;
                try {
                    // Form-style encoding turns spaces into `+` and escapes reserved characters:
                    // `a b&c` becomes `a+b%26c`.
                    encodedValue = URLEncoder.encode(value, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always supported
                    throw new IllegalStateException(e);
                }
                // Each iteration works on the `result` of the previous one, so every token is
                // applied to the accumulated string.
                result = ul.m_2.S(result, fullToken, encodedValue);
            } catch (kotlinx.serialization.SerializationException decodeError) {
                // Any `SerializationException` from either decode branch lands here: a required
                // key fails as the wrong type, while an optional one passes an empty string for
                // its token.
                if (!optional) {
                    throw new IllegalArgumentException("The key " + identifier + " was present in LocalStorage but is not of the correct type.");
                }

                result = ul.m_2.S(result, fullToken, "");
            }
        }

        return result;
    }
}
