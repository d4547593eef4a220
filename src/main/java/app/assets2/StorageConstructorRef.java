/*
 * Wraps the FileAssetsStorage constructor as a one-argument function taking a ContentHistory.
 * OverrideProviderFactory calls its typed invoke after resolving that dependency.
 */
package app.assets2;

import app.assets.FileAssetsStorage;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import content.history.ContentHistory;

public final class StorageConstructorRef extends FunctionReferenceImpl implements Function1 {
    public static final StorageConstructorRef INSTANCE = new StorageConstructorRef();

    public StorageConstructorRef() {
        super(1, FileAssetsStorage.class, "<init>", "<init>(Lcom/allevan/toolkit/storage/StorageManager;)V", 0);
    }

    /**
     * Untyped Function1 entry: it casts to ContentHistory, then the typed overload rejects null.
     */
    public final Object invoke(Object p0) { return invoke((ContentHistory) p0); }
    public final FileAssetsStorage invoke(ContentHistory p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new FileAssetsStorage(p0);
    }
}
