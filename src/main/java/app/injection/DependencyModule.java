/*
 * Declares the widget dependency graph. register hands the registrar one factory object per
 * component, and each factory builds its object only when invoked, resolving its own inputs from
 * the ComponentResolver at that point. WidgetCollectionConfigAdapter feeds RecipeStore,
 * RecipeOverrideStore and WidgetCollectionLookup, and WidgetCollectionLookup in turn feeds
 * FeatureFactory's WidgetCollectionFeature. WidgetRegistry2 feeds the WidgetViewModel binding.
 * Because register constructs no components itself, the order of its bindings does not decide
 * construction order.
 */
package app.injection;

import androidx.lifecycle.ViewModel;

import binding.ComponentKind;
import binding.ComponentRegistrar;
import resolution.ComponentResolver;
import app.di3.ModuleAssembly;
import app.recipe.RecipeOverrideStore;
import app.recipe.RecipeStore;
import app.utils.CoreUtils;
import app.utils.LayoutHelpers;
import app.widget.ButtonWidgetFactory;
import app.widget.CardAdWidgetFactory;
import app.widget.FullWidthImageWidgetFactory;
import app.widget.ImageCollectionWidgetFactory;
import app.widget.ImageWidgetFactory;
import app.widget.ImageWithLabelWidgetFactory;
import app.widget.LinkWidgetFactory;
import app.widget.JaltaViaWidgetFactory;
import app.widget.TextOnImageWidgetFactory;
import app.widget.TextWidgetFactory;
import app.widget.TitleSubtitleWidgetFactory;
import app.widget4.WidgetViewModel;
import app.widgets.WidgetCollectionLookup;
import app.widgets.WidgetRegistry2;
import conditions.ProviderLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import ti.o_2;

public final class DependencyModule implements ModuleAssembly {

    /**
     * Registers every component with the given registrar. A null registrar throws before any
     * binding is made. Each direct bind call takes the component type, a ComponentKind, a tag and
     * a factory, and only the configuration adapter uses SINGLETON.
     */
    @Override
    public final void register(final ComponentRegistrar registrar) {
        Intrinsics.checkNotNullParameter(registrar, "registrar");
        // appUnit is the tag for each binding here that has no string or class tag. The factories
        // pass this same value when they resolve those types, for example FeatureProviderFactory
        // when it asks for WidgetCollectionConfigAdapter.
        final kotlin.Unit appUnit = o_2.a;

        // Widget collection configuration holder
        registrar.bind(Reflection.getOrCreateKotlinClass(WidgetCollectionConfigAdapter.class), ComponentKind.SINGLETON, appUnit, CoreServiceFactory.INSTANCE);

        // Recipe store
        registrar.bind(Reflection.getOrCreateKotlinClass(RecipeStore.class), ComponentKind.PROVIDER, "recipe", new RecipeResolverFactory());

        // Recipe override store
        registrar.bind(Reflection.getOrCreateKotlinClass(RecipeOverrideStore.class), ComponentKind.PROVIDER, "recipeOverride", new RecipeOverrideResolverFactory());

        // Widget resolver
        registrar.bind(Reflection.getOrCreateKotlinClass(WidgetRegistry2.class), ComponentKind.PROVIDER, appUnit, ProviderFactory.INSTANCE);
        
        // Widget collection lookup
        registrar.bind(Reflection.getOrCreateKotlinClass(WidgetCollectionLookup.class), ComponentKind.PROVIDER, appUnit, FeatureProviderFactory.INSTANCE);

        // Widget view model, tagged with its own class
        registrar.bind(
            Reflection.getOrCreateKotlinClass(ViewModel.class),
            ComponentKind.PROVIDER, WidgetViewModel.class,
            new ProviderLambda(new WidgetResolverProviderFactory(), 1)
        );

        // Feature provider + factory registration
        LayoutHelpers.registerFeature(registrar, WidgetCollectionFeature.FEATURE_KEY, FeatureFactory.INSTANCE);

        // Widget factories
        CoreUtils.provideWidget(registrar, ButtonWidgetFactory.DEFAULT_KEY, new ButtonWidgetFactoryCreator());
        // LinkResolverWidgetFactory is one of only two widget creators registered here that
        // resolve a dependency (AppConfig). The other is ImageServiceWidgetFactory, which resolves
        // ImageService. All the remaining creators ignore the resolver.
        CoreUtils.provideWidget(registrar, LinkWidgetFactory.LINK_KEY, new LinkResolverWidgetFactory());
        CoreUtils.provideWidget(registrar, FullWidthImageWidgetFactory.DEFAULT_KEY, new FullWidthImageWidgetFactoryCreator());
        CoreUtils.provideWidget(registrar, ImageWidgetFactory.DEFAULT_KEY, new ImageWidgetFactoryCreator());
        CoreUtils.provideWidget(registrar, TitleSubtitleWidgetFactory.TITLE_SUBTITLE_KEY, new TitleSubtitleWidgetFactoryCreator());
        CoreUtils.provideWidget(registrar, JaltaViaWidgetFactory.DEFAULT_KEY, new JaltaViaWidgetFactoryCreator());
        CoreUtils.provideWidget(registrar, TextWidgetFactory.TEXT_KEY, new TextWidgetFactoryCreator());
        // The card ad key is served by ImageServiceWidgetFactory, whose name does not match the
        // key's type. It yields a CardAdWidgetFactory built around a resolved ImageService.
        CoreUtils.provideWidget(registrar, CardAdWidgetFactory.DEFAULT_KEY, new ImageServiceWidgetFactory());
        CoreUtils.provideWidget(registrar, ImageCollectionWidgetFactory.DEFAULT_KEY, new ImageCollectionWidgetFactoryCreator());
        CoreUtils.provideWidget(registrar, ImageWithLabelWidgetFactory.DEFAULT_KEY, new ImageWithLabelWidgetFactoryCreator());
        CoreUtils.provideWidget(registrar, TextOnImageWidgetFactory.DEFAULT_KEY, new TextOnImageWidgetFactoryCreator());
    }

    /**
     * Does nothing with the resolver beyond rejecting null, because all wiring happens in
     * register.
     */
    @Override
    public final void resolve(final ComponentResolver resolver) {
        Intrinsics.checkNotNullParameter(resolver, "resolver");
    }
}
