package app.di3;

import fj.Intrinsics;
import fj.Reflection;

/**
 * Key around a {@link ModuleAssembly}: two keys are equal when their assemblies are of the same class.
 */
public final class AssemblyKey {
    public final ModuleAssembly assembly;

    public AssemblyKey(ModuleAssembly assembly) {
        Intrinsics.checkNotNullParameter(assembly, "assembly");
        this.assembly = assembly;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (!(other instanceof AssemblyKey)) {
            return false;
        }
        // Only the assembly's class is compared. Two instances of the same class are equal even if
        // built with different arguments.
        return Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(this.assembly.getClass()), Reflection.getOrCreateKotlinClass(((AssemblyKey) other).assembly.getClass()));
    }

    @Override
    public final int hashCode() {
        // Hash follows the class, consistent with equals.
        return Reflection.getOrCreateKotlinClass(this.assembly.getClass()).hashCode();
    }
}
