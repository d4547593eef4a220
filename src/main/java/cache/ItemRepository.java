/*
 * Exposes stored items as Flows, either one page selected by adMode or all of them.
 */
package cache;

import kotlinx.coroutines.flow.Flow;

public interface ItemRepository {
    Flow observePage(final long adMode);

    Flow observeAll();
}
