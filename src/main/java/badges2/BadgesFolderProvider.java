/*
 * Computes the badge folder path as a String from two resolver lookups made in a fixed order. The
 * AsyncContent is resolved first because its id is the argument for ContentHistory.getDirectory.
 * The returned File then gets a relative subpath appended. BadgesModule binds this provider under
 * String with the "badges" qualifier, which is how BadgeItemProvider, BadgeListProvider and
 * BadgeRepositoryProvider all receive the same path.
 */
package badges2;

import injection.ParametersHolder;

import app.utils.CallResult;

import resolution.ComponentResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import content.history.ContentHistory;

import content.async.AsyncContent;

import java.io.File;
import java.util.Arrays;

/**
 * Supplies the badge folder path: the content history's directory for the current async content's
 * id, with "pelvalia/badges" appended.
 */
public final class BadgesFolderProvider extends Lambda implements Function2 {
    public static final BadgesFolderProvider INSTANCE = new BadgesFolderProvider();

    public BadgesFolderProvider() {
        super(2);
    }

    @Override
    public final Object invoke(Object $ci, Object args) {
        ComponentResolver $this$bindProvider = (ComponentResolver)$ci;
        ParametersHolder it = (ParametersHolder)args;
        Intrinsics.checkNotNullParameter($this$bindProvider, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(it, "it");
        Object[] asyncParams = new Object[0];
        Unit emptyQualifier = Unit.INSTANCE;
        KClass asyncContentClass = Reflection.getOrCreateKotlinClass(AsyncContent.class);
        Object[] asyncParamsCopy = Arrays.copyOf(asyncParams, 0);
        // BadgesModule binds AsyncContent to a lambda that wraps the resolved ContentStore, so the
        // id comes from that store-backed content.
        String contentId = ((AsyncContent)CallResult.getOrThrow($this$bindProvider.resolve(asyncContentClass, emptyQualifier, new ParametersHolder(asyncParamsCopy)))).getId();
        Object[] historyParams = new Object[0];
        KClass contentHistoryClass = Reflection.getOrCreateKotlinClass(ContentHistory.class);
        Object[] historyParamsCopy = Arrays.copyOf(historyParams, 0);
        // Both lookups use empty parameters and the default Unit qualifier. The caller's
        // ParametersHolder is only null-checked.
        File directory = ((ContentHistory)CallResult.getOrThrow($this$bindProvider.resolve(contentHistoryClass, emptyQualifier, new ParametersHolder(historyParamsCopy)))).getDirectory(contentId);
        // Example: a directory "/data/c/42" yields "/data/c/42/pelvalia/badges". Only the path string
        // is returned, and nothing is created on disk.
        File file = new File(directory, "pelvalia/badges");
        return file.getPath();
    }
}
