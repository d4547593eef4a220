/*
 * Assembles a BadgeListData from three container lookups and one static value. BadgeCatalog and
 * BadgeProgress are resolved under the default Unit qualifier, and the folder path String under
 * the "badges" qualifier. Each result is unwrapped with CallResult.getOrThrow before use. The
 * dispatcher is not resolved; it is read from k0_2.b. BadgesModule binds this provider under
 * BadgesRepository, so the object built here is what BadgesRepositoryBinder hands on to
 * BadgesViewModel.
 */
package badges2;

import injection.ParametersHolder;

import app.utils.CallResult;

import badges.data.BadgeCatalog;
import badges.data.BadgeListData;
import badges.data.BadgeProgress;

import resolution.ComponentResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import wl.k0_2;

import java.util.Arrays;

public final class BadgeListProvider extends Lambda implements Function2 {
    public static final BadgeListProvider INSTANCE = new BadgeListProvider();

    public BadgeListProvider() {
        super(2);
    }

    @Override
    public final Object invoke(Object $ci, Object args) {
        ComponentResolver $this$bindProvider = (ComponentResolver)$ci;
        ParametersHolder it = (ParametersHolder)args;
        Intrinsics.checkNotNullParameter($this$bindProvider, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(it, "it");
        Object[] params = new Object[0];
        Unit emptyQualifier = Unit.INSTANCE;
        KClass badgeCatalogClass = Reflection.getOrCreateKotlinClass(BadgeCatalog.class);
        Object[] badgeCatalogParams = Arrays.copyOf(params, 0);
        // BadgesModule binds BadgeCatalog to BadgeRepositoryProvider, so this lookup yields the
        // ConcreteBadgesApiService built there.
        BadgeCatalog catalog = (BadgeCatalog)CallResult.getOrThrow($this$bindProvider.resolve(badgeCatalogClass, emptyQualifier, new ParametersHolder(badgeCatalogParams)));
        Object[] badgeProgressParams = new Object[0];
        KClass badgeProgressClass = Reflection.getOrCreateKotlinClass(BadgeProgress.class);
        Object[] badgeProgressParamsCopy = Arrays.copyOf(badgeProgressParams, 0);
        // BadgesModule binds BadgeProgress to BadgeItemProvider, so this lookup goes through the
        // BadgeItem construction.
        BadgeProgress progress = (BadgeProgress)CallResult.getOrThrow($this$bindProvider.resolve(badgeProgressClass, emptyQualifier, new ParametersHolder(badgeProgressParamsCopy)));
        kotlinx.coroutines.CoroutineDispatcher dispatcher = k0_2.b;
        Object[] stringParams = new Object[0];
        KClass stringClass = Reflection.getOrCreateKotlinClass(String.class);
        Object[] stringParamsCopy = Arrays.copyOf(stringParams, 0);
        String folder = (String)CallResult.getOrThrow($this$bindProvider.resolve(stringClass, "badges", new ParametersHolder(stringParamsCopy)));
        // The constructor takes its arguments in this order: catalog, progress, dispatcher, then
        // folder.
        return new BadgeListData(catalog, progress, dispatcher, folder);
    }
}
