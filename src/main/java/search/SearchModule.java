/*
 * Registers the search feature and its view model with the dependency container. register maps
 * searchKey to SearchViewModelCreator and declares SearchViewModel as a ViewModel provider built
 * by SearchViewModelFactory. resolve does no work beyond its null check.
 */
package search;

import androidx.lifecycle.ViewModel;

import binding.ComponentRegistrar;

import app.di3.ModuleAssembly;
import app.search2.SearchViewModel;
import app.utils.LayoutHelpers;

import binding.ComponentKind;

import resolution.ComponentResolver;

import com.allevan.lorroren.navigation.feature.info.FeatureKey;

import conditions.ProviderLambda;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;
import fj.Intrinsics;
import fj.Reflection;

public final class SearchModule implements ModuleAssembly {
    public SearchModule() {
    }

    @Override
    public void register(ComponentRegistrar registrar) {
        final class FeatureFactory extends FunctionReferenceImpl implements Function0 {
            FeatureFactory() {
                super(0, SearchFeature.class, "<init>", "<init>()V", 0);
            }

            @Override
            public Object invoke() {

                return new SearchFeature();


            }
        }

        Intrinsics.checkNotNullParameter(registrar, "registrar");
        // This is the same static key SearchFeature reports from getFeatureKey, so registration
        // and lookups by feature key agree.
        FeatureKey featureKey = SearchFeature.searchKey;
        // SearchViewModelCreator returns a new SearchFeature on every call, ignoring the resolver
        // and parameters.
        LayoutHelpers.registerFeature(registrar, featureKey, new SearchViewModelCreator());
        // The shared, stateless factory instance is wrapped in a ProviderLambda for the
        // declaration below.
        SearchViewModelFactory factory = SearchViewModelFactory.instance;
        ProviderLambda provider = new ProviderLambda(factory, 1);
        // SearchViewModel is declared as a PROVIDER against ViewModel. Callers must pass a List as the
        // first parameter, because SearchViewModelFactory reads it at index 0.
        registrar.declare(Reflection.getOrCreateKotlinClass(ViewModel.class), ComponentKind.PROVIDER, SearchViewModel.class, provider);
    }

    @Override
    public void resolve(ComponentResolver resolver) {
        Intrinsics.checkNotNullParameter(resolver, "resolver");
    }
}
