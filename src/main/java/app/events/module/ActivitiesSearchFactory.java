/*
 * Produces the ActivitiesSearchProvider that EventModule registers as a SearchProvider under
 * ActivitiesSearchProvider.key. It resolves a ContentActivityStore, a Translator and an AppConfig,
 * each with Unit.INSTANCE and an empty parameter list. It then passes them to
 * ActivitiesSearchProviderConstructor.INSTANCE, which null-checks them and calls the constructor.
 */
package app.events.module;

import app.content.ContentActivityStore;
import com.allevan.event.searchProvider.ActivitiesSearchProvider;
import config.AppConfig;
import injection.ParametersHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.localization.Translator;
import resolution.ComponentResolver;
import app.utils.CallResult;

import java.util.Arrays;

public final class ActivitiesSearchFactory extends Lambda<ActivitiesSearchProvider> implements Function2<ComponentResolver, ParametersHolder, ActivitiesSearchProvider> {
    public ActivitiesSearchFactory() {
        super(2);
    }

    @Override
    public final ActivitiesSearchProvider invoke(final ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        ActivitiesSearchProviderConstructor constructor = ActivitiesSearchProviderConstructor.INSTANCE;
        Object[] objArr = new Object[0];
        // Held as Object and cast only inside the final call's argument list, so a wrong type
        // throws ClassCastException there; the store and translator casts run before AppConfig is
        // resolved.
        Object activityRepository = CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(ContentActivityStore.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr, objArr.length))));
        Object[] objArr2 = new Object[0];
        Object translator = CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(Translator.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr2, objArr2.length))));
        Object[] objArr3 = new Object[0];
        // Arguments evaluate left to right, so AppConfig is the last lookup and runs inside the
        // call expression itself.
        return constructor.invoke((ContentActivityStore) activityRepository, (Translator) translator, (AppConfig) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(AppConfig.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr3, objArr3.length)))));
    }
}
