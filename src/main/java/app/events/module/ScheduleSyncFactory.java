/*
 * Builds the ReminderPermissionPrompter that EventModule registers as a PROVIDER under
 * Unit.INSTANCE. It resolves a DialogBuilder and an AppConfig with empty parameter lists on the
 * given resolver. UrlSubstituter is not resolved now; the prompter gets a DependencyProvider
 * holding its type, this resolver and Unit.INSTANCE.
 */
package app.events.module;

import config.AppConfig;
import dialogs.DialogBuilder;
import injection.ParametersHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.reminders2.ReminderPermissionPrompter;
import resolution.ComponentResolver;
import resolution.DependencyProvider;
import app.install.UrlSubstituter;
import app.utils.CallResult;

import java.util.Arrays;

public final class ScheduleSyncFactory extends Lambda<ReminderPermissionPrompter> implements Function2<ComponentResolver, ParametersHolder, ReminderPermissionPrompter> {
    public static final ScheduleSyncFactory INSTANCE = new ScheduleSyncFactory();

    public ScheduleSyncFactory() {
        super(2);
    }

    @Override
    public final ReminderPermissionPrompter invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Object[] objArr = new Object[0];
        // DialogBuilder is resolved before AppConfig; if its lookup throws, AppConfig is never
        // requested.
        DialogBuilder dialogBuilder = (DialogBuilder) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(DialogBuilder.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr, objArr.length))));
        Object[] objArr2 = new Object[0];
        AppConfig appConfig = (AppConfig) CallResult.unwrap(componentResolver.resolve(
                Reflection.getOrCreateKotlinClass(AppConfig.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(objArr2, objArr2.length))));
        // The DependencyProvider is created after both lookups and carries the resolver passed to
        // invoke, not the one from CoroutineUtils.getResolver().
        return new ReminderPermissionPrompter(dialogBuilder, appConfig,
                new DependencyProvider(Reflection.getOrCreateKotlinClass(UrlSubstituter.class), componentResolver, Unit.INSTANCE));
    }
}
