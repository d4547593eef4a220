/*
 * Builds the magic-link login command. invoke resolves DialogBuilder, AppConfig and UrlSubstituter
 * in that order, each by class with the Unit key and an empty parameter holder. It then creates a
 * coroutine scope with CallResult.createScope and passes all four to the command's constructor. No
 * secret is checked and nothing is caught, so any lookup or cast failure reaches the caller as is.
 * Each call produces a new command and a new scope.
 */
package app.calrerel;

import com.allevan.ticketing.providers.calrerel.login.CalrerelLoginMagicLinkCommand;

import app.install.UrlSubstituter;
import app.utils.CallResult;

import config.AppConfig;

import dialogs.DialogBuilder;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.CoroutineScope;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import wl.k0_2;

public final class LoginMagicLinkCommandFactory extends Lambda implements Function2 {

    /**
     * Stateless singleton, bound under CommandHandler by CalrerelModule.
     */
    public static final LoginMagicLinkCommandFactory INSTANCE = new LoginMagicLinkCommandFactory();

    public LoginMagicLinkCommandFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The second argument only labels the error message if the resolver is null.
        Intrinsics.checkNotNullParameter((ComponentResolver) p0, "$this$bindCommand");
        Intrinsics.checkNotNullParameter((ParametersHolder) p1, "it");

        Object[] emptyArray = new Object[0];
        KClass dialogBuilderRef = Reflection.getOrCreateKotlinClass(DialogBuilder.class);
        Unit key = Unit.INSTANCE;

        ParametersHolder nullParams = new ParametersHolder(Arrays.copyOf(emptyArray, 0));

        Object dialogBuilderResult = CallResult.unwrap(((ComponentResolver) p0).get(dialogBuilderRef, key, nullParams));

        Object[] configParams = new Object[0];
        KClass configRef = Reflection.getOrCreateKotlinClass(AppConfig.class);
        key = Unit.INSTANCE;

        ParametersHolder configParamsHolder = new ParametersHolder(Arrays.copyOf(configParams, 0));
        Object configResult = CallResult.unwrap(((ComponentResolver) p0).get(configRef, key, configParamsHolder));

        Object[] substituterParams = new Object[0];
        KClass substituterRef = Reflection.getOrCreateKotlinClass(UrlSubstituter.class);
        key = Unit.INSTANCE;

        ParametersHolder substituterParamsHolder = new ParametersHolder(Arrays.copyOf(substituterParams, 0));

        Object substituterResult = CallResult.unwrap(((ComponentResolver) p0).get(substituterRef, key, substituterParamsHolder));
        CoroutineScope coroutineScope = CallResult.createScope(k0_2.b);

        // The casts throw ClassCastException if the container returns objects of other types.
        return new CalrerelLoginMagicLinkCommand((DialogBuilder) dialogBuilderResult, (AppConfig) configResult,
                (UrlSubstituter) substituterResult, coroutineScope);
    }
}
