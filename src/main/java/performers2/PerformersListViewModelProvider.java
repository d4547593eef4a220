/*
 * Forwards both arguments to the shared PerformersListViewModelFactory and casts the result to
 * ViewModel, which serves the ViewModel binding the module registers under
 * PerformersListViewModel.
 */
package performers2;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function2;

import jvmsupport.LambdaBase;

public final class PerformersListViewModelProvider extends LambdaBase implements Function2 {
    public PerformersListViewModelProvider() {
        super(2);
    }

    @Override
    public final Object invoke(Object bindProvider, Object params) {
        return (ViewModel) PerformersListViewModelFactory.INSTANCE.invoke(bindProvider, params);
    }
}
