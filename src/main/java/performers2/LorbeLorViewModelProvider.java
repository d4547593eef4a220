package performers2;

import androidx.lifecycle.ViewModel;

import functions.BinaryFunction;

import jvmsupport.LambdaBase;

public final class LorbeLorViewModelProvider extends LambdaBase implements BinaryFunction {
    public LorbeLorViewModelProvider() {
        super(2);
    }

    @Override
    public final Object invoke(Object bindProvider, Object params) {
        // Forwards both arguments unchanged. The detail factory does not use the parameters.
        return (ViewModel) LorbeLorViewModelFactory.INSTANCE.invoke(bindProvider, params);
    }
}
