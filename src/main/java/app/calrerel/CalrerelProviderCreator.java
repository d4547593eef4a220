/*
 * Looks up the member repository, then the URL substituter, each with the Unit key and an empty
 * parameter holder, and passes both to the CalrerelProvider constructor. The repository lookup
 * goes through the factory that needs the calrerelApi secret. Without that secret,
 * SecretMissingException surfaces from this call and the substituter is never resolved.
 */
package app.calrerel;

import com.allevan.ticketing.providers.calrerel.CalrerelProvider;

import app.install.UrlSubstituter;
import app.fenvavio.MemberRepository;
import app.utils.CallResult;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import injection.ParametersHolder;

import resolution.ComponentResolver;

/**
 * Builds the CalrerelProvider ticket provider from the member repository and URL substituter in
 * the container. There is no catch here, so resolver errors propagate directly.
 */
public final class CalrerelProviderCreator extends Lambda implements Function2 {

    /**
     * Stateless shared instance, registered under TicketProvider by CalrerelModule.
     */
    public static final CalrerelProviderCreator INSTANCE = new CalrerelProviderCreator();

    public CalrerelProviderCreator() {
        super(2);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Intrinsics.checkNotNullParameter((ComponentResolver) p0, "$this$bindProvider");
        Intrinsics.checkNotNullParameter((ParametersHolder) p1, "it");

        Object[] emptyArray = new Object[0];

        KClass repoRef = Reflection.getOrCreateKotlinClass(MemberRepository.class);

        Unit key = Unit.INSTANCE;

        ParametersHolder nullParams = new ParametersHolder(Arrays.copyOf(emptyArray, 0));

        // The Unit key matches the key under which CalrerelModule binds MemberRepository.
        Object repoResult = CallResult.unwrap(((ComponentResolver) p0).get(repoRef, key, nullParams));

        Object[] substituterParams = new Object[0];
        KClass substituterRef = Reflection.getOrCreateKotlinClass(UrlSubstituter.class);
        key = Unit.INSTANCE;

        ParametersHolder substituterParamsHolder = new ParametersHolder(Arrays.copyOf(substituterParams, 0));
        Object substituterResult = CallResult.unwrap(((ComponentResolver) p0).get(substituterRef, key, substituterParamsHolder));

        // Both casts throw ClassCastException if the resolver returns objects of other types.
        return new CalrerelProvider((MemberRepository) repoResult, (UrlSubstituter) substituterResult);
    }
}
