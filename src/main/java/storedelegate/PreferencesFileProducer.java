/*
 * A no-argument Kotlin function that names the DataStore file by passing the application context
 * and the delegate's name to preferencesDataStoreFile.
 */
package storedelegate;

import android.content.Context;

import androidx.datastore.preferences.PreferenceDataStoreFile;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Gives the file of the delegate's store in the app's files directory. */
public final class PreferencesFileProducer extends Lambda<File> implements Function0<File> {
    private final Context applicationContext;
    private final PreferencesDelegate delegate;

    public PreferencesFileProducer(Context applicationContext, PreferencesDelegate delegate) {
        // Arity 0: invoke takes nothing.
        super(0);
        this.applicationContext = applicationContext;
        this.delegate = delegate;
    }

    @Override
    public File invoke() {
        // The path is recomputed on each call from delegate.name.
        return PreferenceDataStoreFile.preferencesDataStoreFile(applicationContext, delegate.name);
    }
}
