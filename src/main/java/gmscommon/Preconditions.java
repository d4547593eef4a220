/*
 * Hands null and argument checks on to Play services' own Preconditions; checkArgument swaps its
 * parameters on the way, so callers here pass the message first.
 */
package gmscommon;

/** Stands for com.google.android.gms.common.internal.Preconditions (here checkArgument takes the message first). */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        return com.google.android.gms.common.internal.Preconditions.checkNotNull(reference, errorMessage);
    }

    public static void checkArgument(Object errorMessage, boolean expression) {
        com.google.android.gms.common.internal.Preconditions.checkArgument(expression, errorMessage);
    }
}
