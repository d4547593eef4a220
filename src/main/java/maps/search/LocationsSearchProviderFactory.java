/*
 * Wraps the LocationsSearchProvider constructor as a two-argument function object.
 * MapsSearchModule calls the shared INSTANCE with a resolved MapsRepository and Translator to
 * create the search provider.
 */
package maps.search;

import app.localization.Translator;

import app.maps.MapsRepository;

import com.allevan.maps.searchProvider.LocationsSearchProvider;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import fj.Intrinsics;

public final class LocationsSearchProviderFactory extends FunctionReferenceImpl implements Function2 {
    public static final LocationsSearchProviderFactory INSTANCE = new LocationsSearchProviderFactory();

    public LocationsSearchProviderFactory() {
        super(2, LocationsSearchProvider.class, "<init>", "<init>(Lcom/allevan/maps/recipe/MapsRepository;Lcom/allevan/core/localization/service/LocalizationService;)V", 0);
    }

    @Override // ej.Function2
    public final Object invoke(Object o, Object o1) {
        MapsRepository mapsRepository = (MapsRepository) o;
        Translator localizationService = (Translator) o1;
        Intrinsics.e(mapsRepository, "p0");
        Intrinsics.e(localizationService, "p1");
        return new LocationsSearchProvider(mapsRepository, localizationService);
    }
}
