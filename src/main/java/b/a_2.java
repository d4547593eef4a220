/*
 * Adapts the activity-result contract to two abstract hooks; the final createIntent and
 * parseResult only convert types and forward.
 */
package b;

import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContract;

/** Stands for androidx.activity.result.contract.ActivityResultContract (a is createIntent, c is parseResult). */
public abstract class a_2<I, O> extends ActivityResultContract<I, O> {

    public abstract Intent a(ComponentActivity context, Object input);

    public abstract Object c(Intent intent, int resultCode);

    @Override
    public final Intent createIntent(Context context, I input) {
        // The cast throws ClassCastException unless the context is a ComponentActivity.
        return a((ComponentActivity) context, input);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final O parseResult(int resultCode, Intent intent) {
        // The arguments reach c in swapped order, and the cast to O is erased, so a wrong type
        // fails only where the caller uses the result.
        return (O) c(intent, resultCode);
    }
}
