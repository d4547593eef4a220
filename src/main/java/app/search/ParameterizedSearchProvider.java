/*
 * Lets a search provider turn raw JSON parameters into a typed value and then into search entries.
 * The search helper rejects null, calls decode, and passes the decoded value to buildEntries,
 * turning each failure into one of the two ParameterizedSearchProviderException kinds.
 */
package app.search;

import com.allevan.lorroren.search.logic.SearchEntry;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.json.JsonElement;

import serialization.codec.Codec;

public interface ParameterizedSearchProvider<T extends Codec<T>> extends SearchProvider {

    T decode(JsonElement params);

    ArrayList<SearchEntry> buildEntries(T params);

    final class ParameterizedSearchDecoder {

        public static <T extends Codec<T>> List<SearchEntry> search(
                final ParameterizedSearchProvider<T> provider,
                final JsonElement params
        ) throws
                ParameterizedSearchProviderException.MissingParametersException,
                ParameterizedSearchProviderException.ParameterDecodeException
        {
            // Fails before decode runs, so decode is never given null from here.
            if (params == null) throw new ParameterizedSearchProviderException.MissingParametersException();
            final T parameters;
            try {
                parameters = provider.decode(params);
            } catch (final Throwable e) {
                // Any Throwable from decode, even an Error, becomes this exception, which carries
                // the input JSON but not the original cause.
                throw new ParameterizedSearchProviderException.ParameterDecodeException(params);
            }
            // buildEntries runs outside the try, so its exceptions pass through unwrapped.
            return provider.buildEntries(parameters);
        }
    }
}
