/*
 * Supplies a DataStore's migration list as a Kotlin function of a Context, returning an empty
 * list.
 */
package storedelegate;

import android.content.Context;

import androidx.datastore.core.DataMigration;
import androidx.datastore.preferences.core.Preferences;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The store has no migrations, as preferencesDataStore's default. */
public final class DefaultMigrations extends Lambda<List<DataMigration<Preferences>>>
        implements Function1<Context, List<DataMigration<Preferences>>> {
    /**
     * The function is stateless, so one shared instance serves every store.
     */
    public static final DefaultMigrations instance = new DefaultMigrations();

    public DefaultMigrations() {
        // Arity 1: invoke takes the context.
        super(1);
    }

    @Override
    public List<DataMigration<Preferences>> invoke(Context context) {
        // The context is unused.
        return Collections.emptyList();
    }
}
