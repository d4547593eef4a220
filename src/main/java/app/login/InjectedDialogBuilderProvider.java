/*
 * Looks up a DialogBuilder through the shared resolver on demand; the single INSTANCE can be
 * reused because it keeps no state.
 */
package app.login;

import dialogs.DialogBuilder;

import app.utils.CallResult;

import injection.ParametersHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import fj.Reflection;

import geomap.CoroutineUtils;

import java.util.Arrays;

import kotlin.Unit;

public final class InjectedDialogBuilderProvider extends Lambda implements Function0 {
    public static final InjectedDialogBuilderProvider INSTANCE = new InjectedDialogBuilderProvider();

    public InjectedDialogBuilderProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // The resolve call passes the DialogBuilder class, Unit as qualifier and an empty
        // parameter holder; whatever CallResult.unwrap returns is cast to DialogBuilder.
        return (DialogBuilder) CallResult.unwrap(CoroutineUtils.getResolver().resolve(Reflection.a(DialogBuilder.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
    }
}
