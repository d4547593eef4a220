/*
 * Builds item flows over the data source's StateFlow and hands their upstream work to the
 * background dispatcher given at construction.
 */
package cache;

import app.database.FlowProvider;

import geomap.CoroutineUtils;

import fj.Intrinsics;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.coroutines.CoroutineContext;

public final class PagedItemRepository implements ItemRepository {
    public final FlowProvider dataSource;

    public final CoroutineContext backgroundContext;

    public PagedItemRepository(FlowProvider dataSource, kotlinx.coroutines.CoroutineDispatcher backgroundContext) {
        Intrinsics.checkNotNullParameter(backgroundContext, "backgroundContext");
        this.dataSource = dataSource;
        this.backgroundContext = backgroundContext;
    }

    @Override
    public final Flow observePage(long adMode) {
        // The StateFlow is looked up on every call rather than stored, so each returned flow reads
        // whatever StateFlow the provider holds at call time.
        StateFlow stateFlow = this.dataSource.getStateFlow();
        return CoroutineUtils.flowOn(new PageFlow(stateFlow, adMode), this.backgroundContext);
    }


    @Override
    public final Flow observeAll() {
        // Same steps as observePage, but AllItemsFlow takes no page selector.
        StateFlow stateFlow = dataSource.getStateFlow();
        return CoroutineUtils.flowOn(new AllItemsFlow(stateFlow), this.backgroundContext);
    }
}
