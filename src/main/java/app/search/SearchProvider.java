/*
 * Declares a single search call that takes JSON parameters and returns search entries, reporting
 * bad parameters as checked exceptions.
 */
package app.search;

import com.allevan.lorroren.search.logic.SearchEntry;

import java.util.List;

import kotlinx.serialization.json.JsonElement;

public interface SearchProvider {
    List<SearchEntry> search(JsonElement params) throws
        ParameterizedSearchProviderException.MissingParametersException,
        ParameterizedSearchProviderException.ParameterDecodeException;
}
