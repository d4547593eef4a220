/*
 * Forwards both arguments to the shared LorbeLorViewModelFactory and casts the result to
 * ViewModel, which serves the ViewModel binding that the module registers under LorbeLorViewModel.
 */
package performers2;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function2;

import jvmsupport.LambdaBase;

public final class LorbeLorViewModelProvider extends LambdaBase implements Function2 {
    public LorbeLorViewModelProvider() {
        super(2);
    }

    @Override
    public final Object invoke(Object bindProvider, Object params) {
        return (ViewModel) LorbeLorViewModelFactory.INSTANCE.invoke(bindProvider, params);
    }
}
