/*
 * If the resolver result unwraps to null, the model is built reflectively with its no-argument
 * constructor. Any throwable from either path escapes create unchanged.
 */
package ui;

import geomap.CoroutineUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Arrays;

/**
 * Creates a ViewModel resolved from the dependency container with the given arguments,
 * falling back to the model class's no-argument constructor.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * The arguments are stored as given, and each create call passes a fresh copy of them to the
     * resolver.
     */
    public final Object[] args;

    public ViewModelFactory(Object... args) {
        fj.k.e(args, "args");
        this.args = args;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            ViewModel viewModel = (ViewModel) app.utils.CallResult.getOrNull(CoroutineUtils.getResolver().get(
                            fj.y_2.a(ViewModel.class),
                            modelClass,
                            new injection.ParametersHolder(Arrays.copyOf(this.args, this.args.length))
                    ));
            if (viewModel == null) {
                viewModel = (ViewModel) modelClass.newInstance();
            }
            return (T) viewModel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Throws the given throwable as is; the unchecked type parameter lets checked exceptions such
     * as InstantiationException leave create without being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
