/*
 * Acts as a three-argument function reference to the NavigationFeature constructor, so a provider,
 * a condition source and a metadata service can be turned into a NavigationFeature through a plain
 * Function3. TabBarFeatureFactory resolves those three values and calls the shared instance.
 */
package tabbar.feature;

import conditions.ConditionSetSource;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import metrics.MappedMetadataService;

import navigation.NavigationFeature;
import navigation.feature.FeatureInitializerProvider;

public final class TabBarFeatureConstructor extends FunctionReferenceImpl implements Function3 {
    public static final TabBarFeatureConstructor instance = new TabBarFeatureConstructor();

    public TabBarFeatureConstructor() {
        // The arity 3, owner class, name and signature string only describe the reference; invoke
        // does the actual construction.
        super(3, NavigationFeature.class, "<init>",
                "<init>(Lcom/allevan/lorroren/navigation/feature/FeatureResolver;Lcom/allevan/core/conditions/conditionchecker/ConditionChecker;Lcom/allevan/core/metrics/service/MappedMetadataService;)V",
                0);
    }

    @Override
    public final Object invoke(Object providerArg, Object conditionArg, Object metadataArg) {
        FeatureInitializerProvider provider = (FeatureInitializerProvider) providerArg;
        ConditionSetSource conditionSource = (ConditionSetSource) conditionArg;
        MappedMetadataService metadataService = (MappedMetadataService) metadataArg;
        Intrinsics.checkNotNullParameter(provider, "p0");
        Intrinsics.checkNotNullParameter(conditionSource, "p1");
        Intrinsics.checkNotNullParameter(metadataService, "p2");
        return new NavigationFeature(provider, conditionSource, metadataService);
    }
}
