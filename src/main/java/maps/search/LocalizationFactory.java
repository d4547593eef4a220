/*
 * Wraps the MapsRepository constructor as a one-argument function object, so that the maps
 * dependency registration can build a repository from a resolved Translator by calling the shared
 * INSTANCE.
 */
package maps.search;

import app.localization.Translator;

import app.maps.MapsRepository;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import fj.Intrinsics;

public final class LocalizationFactory extends FunctionReferenceImpl implements Function1 {
    public static final LocalizationFactory INSTANCE = new LocalizationFactory();

    public LocalizationFactory() {
        super(1, MapsRepository.class, "<init>", "<init>(Lcom/allevan/core/localization/service/LocalizationService;)V", 0);
    }

    @Override // ej.Function1
    public final Object invoke(Object o) {
        Translator localizationService = (Translator) o;
        Intrinsics.e(localizationService, "p0");
        return new MapsRepository(localizationService);
    }
}
