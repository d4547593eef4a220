/*
 * Wraps the ActivitiesSearchProvider constructor as a three-argument function object;
 * ActivitiesSearchFactory uses it through INSTANCE to turn its three resolved dependencies into a
 * provider.
 */
package app.events.module;

import app.content.ContentActivityStore;
import com.allevan.event.searchProvider.ActivitiesSearchProvider;
import config.AppConfig;
import kotlin.jvm.functions.Function3;
import fj.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.localization.Translator;

// Function reference to the ActivitiesSearchProvider constructor
public final class ActivitiesSearchProviderConstructor extends FunctionReferenceImpl implements Function3<ContentActivityStore, Translator, AppConfig, ActivitiesSearchProvider> {
    /**
     * Single shared instance; the class declares no instance fields of its own, so one object
     * serves every call.
     */
    public static final ActivitiesSearchProviderConstructor INSTANCE = new ActivitiesSearchProviderConstructor();

    public ActivitiesSearchProviderConstructor() {
        // The first argument, 3, matches the number of parameters that invoke takes.
        super(3, ActivitiesSearchProvider.class, "<init>", "<init>(Lcom/allevan/event/activity/data/repository/ActivityRepository;Lcom/allevan/core/localization/service/LocalizationService;Lcom/allevan/lorroren/links/resolver/LinkResolver;)V", 0);
    }

    @Override
    public final ActivitiesSearchProvider invoke(final ContentActivityStore activityRepository, final Translator translator, final AppConfig appConfig) {
        // Each argument is checked for null before construction, so a null from any resolver
        // lookup fails here, naming its position p0, p1 or p2, rather than inside
        // ActivitiesSearchProvider.
        Intrinsics.checkNotNullParameter(activityRepository, "p0");
        Intrinsics.checkNotNullParameter(translator, "p1");
        Intrinsics.checkNotNullParameter(appConfig, "p2");
        return new ActivitiesSearchProvider(activityRepository, translator, appConfig);
    }
}
