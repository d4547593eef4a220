/*
 * Wraps the PerformersSearchProvider constructor as a three-argument function object;
 * PerformersSearchFactory uses it through INSTANCE to turn its three resolved dependencies into a
 * provider.
 */
package app.events.module;

import com.allevan.event.searchProvider.PerformersSearchProvider;
import config.AppConfig;
import kotlin.jvm.functions.Function3;
import fj.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.localization.Translator;
import repository.PerformerRepository;

// Function reference to the PerformersSearchProvider constructor
public final class PerformersSearchProviderConstructor extends FunctionReferenceImpl implements Function3<PerformerRepository, Translator, AppConfig, PerformersSearchProvider> {
    /**
     * Single shared instance; the class declares no instance fields of its own, so one object
     * serves every call.
     */
    public static final PerformersSearchProviderConstructor INSTANCE = new PerformersSearchProviderConstructor();

    public PerformersSearchProviderConstructor() {
        // The first argument, 3, matches the number of parameters that invoke takes.
        super(3, PerformersSearchProvider.class, "<init>", "<init>(Lcom/allevan/event/performers/data/repository/PerformerRepository;Lcom/allevan/core/localization/service/LocalizationService;Lcom/allevan/lorroren/links/resolver/LinkResolver;)V", 0);
    }

    @Override
    public final PerformersSearchProvider invoke(final PerformerRepository performerRepository, final Translator translator, final AppConfig appConfig) {
        // Each argument is checked for null before construction, so a null from any lookup fails
        // here, naming p0, p1 or p2, rather than inside PerformersSearchProvider.
        Intrinsics.checkNotNullParameter(performerRepository, "p0");
        Intrinsics.checkNotNullParameter(translator, "p1");
        Intrinsics.checkNotNullParameter(appConfig, "p2");
        return new PerformersSearchProvider(performerRepository, translator, appConfig);
    }
}
