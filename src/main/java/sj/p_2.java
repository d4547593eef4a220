/*
 * Gives static FqName handles on kotlin-reflect's built-ins package names, read once when the
 * class loads.
 */
package sj;

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.name.FqName;

/** Stands for kotlin-reflect's StandardNames: the package names the built-ins code reads. */
public final class p_2 {

    public static final FqName g = StandardNames.KOTLIN_REFLECT_FQ_NAME;
    /**
     * This is the kotlin package, of which the other four are subpackages.
     */
    public static final FqName j = StandardNames.BUILT_INS_PACKAGE_FQ_NAME;
    public static final FqName k_2 = StandardNames.ANNOTATION_PACKAGE_FQ_NAME;
    public static final FqName l = StandardNames.COLLECTIONS_PACKAGE_FQ_NAME;
    public static final FqName m = StandardNames.RANGES_PACKAGE_FQ_NAME;

    /**
     * The class holds constants only; no instance is made.
     */
    private p_2() {
    }
}
