package storedelegate;

import android.content.Context;

import androidx.datastore.core.DataMigration;
import androidx.datastore.preferences.core.Preferences;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import preferences.PreferencesStore;

/**
 * Holds the one preferences DataStore of the process, as androidx's preferencesDataStore delegate does:
 * the store is built once, under {@link #lock}, from the migrations and scope given here.
 */
public final class PreferencesDelegate {
    /** The store's file name (datastore/localStorage.preferences_pb). */
    public final String name = "localStorage";
    public final Function1<Context, List<DataMigration<Preferences>>> produceMigrations;
    public final CoroutineScope scope;
    public final Object lock = new Object();
    public volatile PreferencesStore instance;

    public PreferencesDelegate(Function1<Context, List<DataMigration<Preferences>>> produceMigrations, CoroutineScope scope) {
        this.produceMigrations = produceMigrations;
        this.scope = scope;
    }
}
