package sj;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

import java.util.EnumMap;
import java.util.HashMap;

/**
 * Stands for kotlin-reflect's KotlinBuiltIns: l is getBuiltInsModule, d is createBuiltInsModule, b
 * gives a built-in class's default type by its simple name, a is the null report, a_2 the private
 * Primitives holder and field a the module that i_2 sets.
 */
public abstract class j_2 extends KotlinBuiltIns {

    public ModuleDescriptorImpl a;

    public j_2(StorageManager storageManager) {
        super(storageManager);
    }

    public final void d(boolean isFallback) {
        createBuiltInsModule(isFallback);
    }

    public ModuleDescriptorImpl l() {
        return getBuiltInsModule();
    }

    public static SimpleType b(j_2 builtIns, String simpleName) {
        return builtIns.getBuiltInClassByFqName(
                StandardNames.BUILT_INS_PACKAGE_FQ_NAME.child(Name.identifier(simpleName))).getDefaultType();
    }

    public static void a(int argument) {
        throw new IllegalStateException("@NotNull method KotlinBuiltIns must not return null (" + argument + ")");
    }

    /** Stands for KotlinBuiltIns.Primitives. */
    public static final class a_2 {

        public final EnumMap primitiveTypeToArrayKotlinType;
        public final HashMap primitiveKotlinTypeToKotlinArrayType;
        public final HashMap kotlinArrayTypeToPrimitiveKotlinType;

        public a_2(EnumMap primitiveTypeToArrayKotlinType, HashMap primitiveKotlinTypeToKotlinArrayType,
                HashMap kotlinArrayTypeToPrimitiveKotlinType) {
            this.primitiveTypeToArrayKotlinType = primitiveTypeToArrayKotlinType;
            this.primitiveKotlinTypeToKotlinArrayType = primitiveKotlinTypeToKotlinArrayType;
            this.kotlinArrayTypeToPrimitiveKotlinType = kotlinArrayTypeToPrimitiveKotlinType;
        }
    }
}
