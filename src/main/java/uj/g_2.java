package uj;

import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

import sj.j_2;

/** Stands for kotlin-reflect's JvmBuiltIns, a KotlinBuiltIns (here sj.j_2). */
public abstract class g_2 extends j_2 {

    public g_2(StorageManager storageManager) {
        super(storageManager);
    }
}
