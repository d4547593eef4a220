/*
 * Builds a BadgeItem when the container asks for it. The resolver passed as the first argument
 * supplies two values: a UrlSubstituter under the default Unit qualifier, and the badge folder
 * path as a String under the "badges" qualifier. Both are unwrapped with CallResult.getOrThrow and
 * passed to the BadgeItem constructor in that order. The second argument, the caller's parameters,
 * is only null-checked.
 */
package badges2;

import injection.ParametersHolder;

import app.install.UrlSubstituter;

import app.utils.CallResult;

import badges.data.BadgeItem;

import resolution.ComponentResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import java.util.Arrays;

public final class BadgeItemProvider extends Lambda implements Function2 {
    public static final BadgeItemProvider INSTANCE = new BadgeItemProvider();

    public BadgeItemProvider() {
        super(2);
    }

    @Override
    public final Object invoke(Object $ci, Object args) {
        ComponentResolver $this$bindProvider = (ComponentResolver)$ci;
        ParametersHolder it = (ParametersHolder)args;
        Intrinsics.checkNotNullParameter($this$bindProvider, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(it, "it");
        Object[] urlSubstituterParams = new Object[0];
        Unit emptyQualifier = Unit.INSTANCE;
        KClass urlSubstituterClass = Reflection.getOrCreateKotlinClass(UrlSubstituter.class);
        Object[] urlSubstituterParamsCopy = Arrays.copyOf(urlSubstituterParams, 0);
        // Each lookup passes an empty ParametersHolder, so the bound provider receives no
        // call-site arguments.
        UrlSubstituter substituter = (UrlSubstituter)CallResult.getOrThrow($this$bindProvider.resolve(urlSubstituterClass, emptyQualifier, new ParametersHolder(urlSubstituterParamsCopy)));
        Object[] folderParams = new Object[0];
        KClass stringClass = Reflection.getOrCreateKotlinClass(String.class);
        Object[] folderParamsCopy = Arrays.copyOf(folderParams, 0);
        // The "badges" qualifier picks the String that BadgesModule binds to BadgesFolderProvider,
        // not some other String binding.
        String folder = (String)CallResult.getOrThrow($this$bindProvider.resolve(stringClass, "badges", new ParametersHolder(folderParamsCopy)));
        return new BadgeItem(substituter, folder);
    }
}
