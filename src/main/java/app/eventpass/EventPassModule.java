/*
 * Registers the event-pass pieces with the dependency registrar. A ViewModel provider keyed by
 * EventPassViewModel is built through BarcodeViewModelFactory. The event-pass feature is
 * registered under EventPassFeature.FEATURE_KEY through the shared RegisteredEventPassFactory.
 * resolve only checks that its argument is non-null.
 */
package app.eventpass;

import androidx.lifecycle.ViewModel;

import binding.ComponentRegistrar;

import eventpassfeature.EventPassFeature;

import binding.ComponentKind;

import app.di3.ModuleAssembly;

import resolution.ComponentResolver;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.utils.LayoutHelpers;

public final class EventPassModule implements ModuleAssembly {
    @Override
    public final void register(ComponentRegistrar registrar) {
        Intrinsics.checkNotNullParameter(registrar, "registrar");
        registrar.registerComponent(Reflection.getOrCreateKotlinClass(ViewModel.class), ComponentKind.PROVIDER, EventPassViewModel.class, new BarcodeViewModelFactory());
        LayoutHelpers.registerFeature(registrar, EventPassFeature.FEATURE_KEY, RegisteredEventPassFactory.INSTANCE);
    }

    @Override
    public final void resolve(ComponentResolver resolver) {
        Intrinsics.checkNotNullParameter(resolver, "resolver");
    }
}
