/*
 * Resolves a view model factory from the global resolver each time it is invoked, with Unit as
 * qualifier and no parameters.
 */
package app.login;

import androidx.lifecycle.ViewModelProvider;

import app.utils.CallResult;

import ui.ViewModelFactory;

import injection.ParametersHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import fj.Reflection;

import geomap.CoroutineUtils;

import java.util.Arrays;

import kotlin.Unit;

public final class LoginViewModelProvider extends Lambda implements Function0 {
    public LoginViewModelProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Object[] objArr = Arrays.copyOf(new Object[0], 0);
        // The lookup key is the ViewModelFactory class but the result is cast to
        // ViewModelProvider.Factory, so the registered object must implement that interface.
        return (ViewModelProvider.Factory) CallResult.unwrap(CoroutineUtils.getResolver().resolve(Reflection.a(ViewModelFactory.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(objArr, objArr.length))));
    }
}
