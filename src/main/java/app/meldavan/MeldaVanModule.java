/*
 * Registration module for the sample feature. register null-checks the registrar and hands
 * LayoutHelpers.registerFeature the key and a MeldaVanFactory. SampleFactory, a no-argument
 * function reference to the MeldaVan constructor, is declared locally, but only its ARITY constant
 * is read.
 */
package app.meldavan;

import app.di3.ModuleAssembly;

import binding.ComponentRegistrar;

import resolution.ComponentResolver;

import app.utils.LayoutHelpers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Registers the sample feature under MeldaVan.KEY. resolve has nothing to do.
 */
public final class MeldaVanModule implements ModuleAssembly {

    @Override
    public final void register(ComponentRegistrar componentRegistrar) {
        Intrinsics.checkNotNullParameter(componentRegistrar, "registrar");
        final class SampleFactory extends FunctionReferenceImpl implements Function0 {
            public static final int ARITY = 0;

            public SampleFactory() {
                // The arguments give arity 0, MeldaVan as owner and "<init>" with descriptor
                // "<init>()V", naming the no-argument constructor that invoke calls.
                super(0, MeldaVan.class, "<init>", "<init>()V", 0);
            }

            @Override
            public final Object invoke() {
                return new MeldaVan();
            }
        }

        MeldaVan.Companion.getClass();
        int arity = SampleFactory.ARITY;
        // Each register call hands the registry a new MeldaVanFactory bound to
        // MeldaVan.KEY.
        LayoutHelpers.registerFeature(componentRegistrar, MeldaVan.KEY, new MeldaVanFactory());
    }

    @Override
    public final void resolve(ComponentResolver resolver) {
        Intrinsics.checkNotNullParameter(resolver, "resolver");
    }
}
