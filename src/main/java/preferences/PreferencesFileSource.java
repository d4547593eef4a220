package preferences;

import java.io.File;

import kotlin.jvm.functions.Function0;

/** Where a preferences store keeps its data: the file the producer gives. */
public final class PreferencesFileSource {
    public final Function0<File> produceFile;

    public PreferencesFileSource(Function0<File> produceFile) {
        this.produceFile = produceFile;
    }
}
