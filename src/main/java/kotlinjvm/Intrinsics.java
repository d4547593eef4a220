/*
 * Forwards Kotlin's null checks and string concatenation to kotlin.jvm.internal.Intrinsics for
 * Java code.
 */
package kotlinjvm;

/** Stands for kotlin.jvm.internal.Intrinsics (h = stringPlus, with the appended value first). */
public final class Intrinsics {

    private Intrinsics() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * The arguments are swapped before forwarding: h(3, "n=") gives "n=3".
     */
    public static String h(Object other, String self) {
        return kotlin.jvm.internal.Intrinsics.stringPlus(self, other);
    }
}
