/*
 * Static forwarders to Kotlin's internal null checks and equality test. Each letter-named method
 * calls the same Kotlin function as its long-named counterpart.
 */
package fj;

/** Stands for kotlin.jvm.internal.Intrinsics (e = checkNotNullParameter, d = checkNotNullExpressionValue, a and h = areEqual). */
public class Intrinsics {

    /**
     * Protected, so only subclasses and this package can construct it; k extends it to expose the
     * same static methods.
     */
    protected Intrinsics() {
    }

    /**
     * Throws when value is null, naming paramName in the message; otherwise returns with no
     * effect.
     */
    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    /**
     * Throws when value is null, naming the expression in the message.
     */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * A null-safe equality test: true when both are null, otherwise the result of
     * first.equals(second).
     */
    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void e(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void d(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean a(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean h(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
