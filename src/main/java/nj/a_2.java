/*
 * Static forwarder to kotlin-reflect's subclass check.
 */
package nj;

import kotlin.reflect.KClass;
import kotlin.reflect.full.KClasses;

/** Stands for kotlin.reflect.full.KClasses (a = isSubclassOf). */
public final class a_2 {

    private a_2() {
    }

    /**
     * True also when subclass and base are the same class.
     */
    public static boolean a(KClass<?> subclass, KClass<?> base) {
        return KClasses.isSubclassOf(subclass, base);
    }
}
