package app.maps;

import com.allevan.maps.recipe.LocationDetailConfigurationData;
import com.allevan.maps.recipe.MapsConfiguration;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Predicate;

/**
 * Contract for a store of the maps configuration: set it, query its locations with an optional tag
 * filter and name sort, look one location up by id, or clear it.
 */
public interface MapsRepository2 {
    void setConfiguration(MapsConfiguration config);

    LinkedHashMap<String, LocationDetailConfigurationData> filterLocations(Predicate<List<String>> predicate, boolean sorted);

    LocationDetailConfigurationData getLocation(String id);

    void clear();
}
