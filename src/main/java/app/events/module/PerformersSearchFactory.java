/*
 * Produces the PerformersSearchProvider that EventModule registers as a SearchProvider under
 * PerformersSearchProvider.key. It resolves a PerformerRepository, a Translator and an AppConfig,
 * each with Unit.INSTANCE and an empty parameter list. It passes them to
 * PerformersSearchProviderConstructor.INSTANCE, which null-checks them before calling the
 * constructor.
 */
package app.events.module;

import com.allevan.event.searchProvider.PerformersSearchProvider;
import config.AppConfig;
import injection.ParametersHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.localization.Translator;
import repository.PerformerRepository;
import resolution.ComponentResolver;
import app.utils.CallResult;

public final class PerformersSearchFactory extends Lambda<PerformersSearchProvider> implements Function2<ComponentResolver, ParametersHolder, PerformersSearchProvider> {
    public PerformersSearchFactory() {
        super(2);
    }

    @Override
    public final PerformersSearchProvider invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // All three lookups sit inside the call and run left to right, so the repository is
        // resolved first. A failure there prevents the Translator and AppConfig lookups, and a
        // wrong type throws ClassCastException before the next lookup starts.
        return PerformersSearchProviderConstructor.INSTANCE.invoke(
                (PerformerRepository) CallResult.unwrap(componentResolver.resolve(
                        Reflection.getOrCreateKotlinClass(PerformerRepository.class),
                        Unit.INSTANCE,
                        new ParametersHolder(new Object[0]))),
                (Translator) CallResult.unwrap(componentResolver.resolve(
                        Reflection.getOrCreateKotlinClass(Translator.class),
                        Unit.INSTANCE,
                        new ParametersHolder(new Object[0]))),
                (AppConfig) CallResult.unwrap(componentResolver.resolve(
                        Reflection.getOrCreateKotlinClass(AppConfig.class),
                        Unit.INSTANCE,
                        new ParametersHolder(new Object[0])))
        );
    }
}
