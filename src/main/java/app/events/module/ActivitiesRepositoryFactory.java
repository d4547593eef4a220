/*
 * Creates a ContentActivityRepository over the FlowProvider resolved from the container and the
 * default coroutine dispatcher. EventModule binds it as the PROVIDER for ContentActivityStore, so
 * the activity list view model, the detail view model and the activities search provider all
 * receive repositories built here. FlowProvider itself is bound as a SINGLETON served by
 * DatabaseFactory.
 */
package app.events.module;

import app.content.ContentActivityRepository;
import app.database.FlowProvider;
import injection.ParametersHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import resolution.ComponentResolver;
import app.utils.CallResult;

import java.util.Arrays;

public final class ActivitiesRepositoryFactory extends Lambda<ContentActivityRepository> implements Function2<ComponentResolver, ParametersHolder, ContentActivityRepository> {
    public static final ActivitiesRepositoryFactory INSTANCE = new ActivitiesRepositoryFactory();

    public ActivitiesRepositoryFactory() {
        super(2);
    }

    @Override
    public final ContentActivityRepository invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Object[] objArr = new Object[0];
        // Resolved on the resolver passed in, with Unit.INSTANCE and no parameters, which matches
        // the qualifier of EventModule's FlowProvider binding.
        FlowProvider flowProvider = (FlowProvider) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(FlowProvider.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr, objArr.length))));
        // Dispatchers.getDefault() returns the shared kotlinx.coroutines default dispatcher; no
        // dispatcher or thread pool is created for each repository.
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        return new ContentActivityRepository(flowProvider, dispatcher);
    }
}
