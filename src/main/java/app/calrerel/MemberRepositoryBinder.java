/*
 * Gathers the login view model's two dependencies and delegates its construction. invoke resolves
 * MemberRepository and then UrlSubstituter, both with the Unit key and an empty parameter holder,
 * and passes them to MemberRepositoryFactory.INSTANCE. The repository lookup reaches the factory
 * that needs the calrerelApi secret, so the substituter is never resolved when that secret is
 * missing.
 */
package app.calrerel;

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

public final class MemberRepositoryBinder extends Lambda implements Function2 {

    public MemberRepositoryBinder() {
        super(2);
        MemberRepositoryFactory memberRepositoryFactory = MemberRepositoryFactory.INSTANCE;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Intrinsics.checkNotNullParameter((ComponentResolver) p0, "$this$null");
        Intrinsics.checkNotNullParameter((ParametersHolder) p1, "it");

        MemberRepositoryFactory memberRepositoryFactory = MemberRepositoryFactory.INSTANCE;
        Object[] emptyArray = new Object[0];
        KClass repoRef = Reflection.getOrCreateKotlinClass(MemberRepository.class);

        Unit key = Unit.INSTANCE;

        ParametersHolder nullParams = new ParametersHolder(Arrays.copyOf(emptyArray, 0));

        Object repo = CallResult.unwrap(((ComponentResolver) p0).get(repoRef, key, nullParams));

        Object[] storageParams = new Object[0];
        KClass storageRef = Reflection.getOrCreateKotlinClass(UrlSubstituter.class);

        ParametersHolder storageParamsHolder = new ParametersHolder(Arrays.copyOf(storageParams, 0));
        // The same Unit key from the repository lookup is reused here.
        Object storage = CallResult.unwrap(((ComponentResolver) p0).get(storageRef, key, storageParamsHolder));

        // Repository first, substituter second: MemberRepositoryFactory casts p0 and p1 to those
        // types in that order, so swapping them throws ClassCastException.
        return memberRepositoryFactory.invoke(repo, storage);
    }
}
