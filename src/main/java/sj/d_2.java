/*
 * Shared j_2 instance built on a lock-based storage manager.
 */
package sj;

public final class d_2 extends j_2 {
    public static final d_2 f = new d_2();

    public d_2() {
        super(new kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager("DefaultBuiltIns"));
        d(false);
    }
}
