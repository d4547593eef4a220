/*
 * Returns the member scope of package p_2.g in the module captured at construction. It queries the
 * module again on each call.
 */
package sj;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;

public final class o_2 extends fj.l_2 implements ej.a_2 {
    public final ModuleDescriptor s;

    public o_2(ModuleDescriptorImpl module) {
        super(0);
        s = module;
    }

    @Override
    public final Object c() {
        return s.getPackage(p_2.g).getMemberScope();
    }
}
