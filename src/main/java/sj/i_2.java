/*
 * Stores r as owner s's module through the field owner.a and returns null. The assertion message
 * names both the module already stored and the one that was refused.
 */
package sj;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;

public final class i_2 implements ej.a_2 {
    public final j_2 s;
    public final ModuleDescriptorImpl r;

    public i_2(uj.g_2 owner, ModuleDescriptorImpl module) {
        s = owner;
        r = module;
    }

    @Override
    public final Object c() {
        j_2 owner = this.s;
        ModuleDescriptorImpl current = owner.a;
        ModuleDescriptorImpl module = this.r;
        // The module may only be assigned once
        if (current != null) {
            throw new AssertionError("Built-ins module is already set: " + owner.a + " (attempting to reset to " + module + ")");
        }
        owner.a = module;
        return null;
    }
}
