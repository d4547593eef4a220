/*
 * Dependency module that registers the full-screen media feature under its static key.
 * FullScreenMediaBinding is registered as the builder that resolves an ImageService when the
 * feature is created. resolve adds nothing.
 */
package app.fullscreen;

import binding.ComponentRegistrar;

import app.di3.ModuleAssembly;
import app.utils.LayoutHelpers;

import resolution.ComponentResolver;

import com.allevan.lorroren.navigation.feature.info.FeatureKey;

import fj.Intrinsics;

public final class FullScreenMediaModule implements ModuleAssembly {

    @Override
    public final void register(ComponentRegistrar componentRegistrar) {
        Intrinsics.e(componentRegistrar, "registrar");
        // The companion access only touches FullScreenMediaFeature's statics. The key read next is
        // the same object the feature returns from getFeatureKey.
        FullScreenMediaFeature.Companion.getClass();
        FeatureKey fullScreenMediaKey = FullScreenMediaFeature.fullScreenMediaKey;
        LayoutHelpers.registerFeature(componentRegistrar, fullScreenMediaKey, new FullScreenMediaBinding());
    }

    @Override
    public final void resolve(ComponentResolver componentResolver) {
        Intrinsics.e(componentResolver, "resolver");
    }
}
