/*
 * Creates a PagedItemRepository from the container's FlowProvider and the default coroutine
 * dispatcher. EventModule registers it as the PROVIDER for ItemRepository, which
 * EventsViewModelProvider resolves for the activity detail view model.
 */
package app.events.module;

import app.database.FlowProvider;
import injection.ParametersHolder;
import cache.PagedItemRepository;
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

public final class ItemRepositoryFactory extends Lambda<PagedItemRepository> implements Function2<ComponentResolver, ParametersHolder, PagedItemRepository> {
    public static final ItemRepositoryFactory INSTANCE = new ItemRepositoryFactory();

    public ItemRepositoryFactory() {
        super(2);
    }

    @Override
    public final PagedItemRepository invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Object[] objArr = new Object[0];
        // Looked up on the resolver passed in, with Unit.INSTANCE and no parameters; in
        // EventModule that key maps to the DatabaseFactory SINGLETON.
        FlowProvider flowProvider = (FlowProvider) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(FlowProvider.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr, objArr.length))));
        // Read on each call, but it is always the shared kotlinx.coroutines default dispatcher.
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        return new PagedItemRepository(flowProvider, dispatcher);
    }
}
