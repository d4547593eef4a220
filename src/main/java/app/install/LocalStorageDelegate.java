/*
 * Property delegate that turns a Kotlin property on a LocalStorageScope into a
 * LocalStorageProperty. The storage key is the scope's key extended by the property name. The
 * getter and setter functions come from the two factories, for that key and backend. Properties
 * are cached per backend and key, so repeated reads return the same object and the same flow.
 */
package app.install;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LocalStorageDelegate<T> {
    public static final LocalStorageDelegateCompanion Companion = new LocalStorageDelegateCompanion();
    // Properties already created, per backend and key
    public static final LinkedHashMap cache = new LinkedHashMap();
    /**
     * Given a key and a backend, this returns the reading function. Its result also serves as the
     * default that is written on first access.
     */
    public final Function2<StorageKey, LocalStorageBackend, Function0<T>> getterFactory;
    /**
     * Always null, so getValue always falls back to the Kotlin property name.
     */
    public final String name = null;
    public final Function2<StorageKey, LocalStorageBackend, Function1<T, Unit>> setterFactory;

    public LocalStorageDelegate(Function2 function2, Function2 function22) {
        this.getterFactory = function2;
        this.setterFactory = function22;
    }

    public final LocalStorageProperty<T> getValue(LocalStorageScope localStorageScope, KProperty<?> kProperty) {
        String str = this.name;
        if (str == null) {
            str = kProperty.getName();
        }
        // For a property named installationId on a scope with key S, the key is S plus the child
        // installationId. A name that fails LocalStorageName's pattern throws here.
        StorageKey storageKey = StorageKey.of(localStorageScope).child(new LocalStorageName(str));
        LocalStorageBackend storage = localStorageScope.getStorage();
        LinkedHashMap linkedHashMap = cache;
        // The outer map is keyed by backend, so two backends with the same key paths keep separate
        // properties.
        Object storageEntries = linkedHashMap.get((Object) storage);
        if (storageEntries == null) {
            storageEntries = new LinkedHashMap();
            linkedHashMap.put(storage, storageEntries);
        }
        Map map = (Map) storageEntries;
        Object property = map.get(storageKey);
        if (property == null) {
            // The factories run only on a cache miss, once per backend and key.
            Function0 getter = this.getterFactory.invoke(storageKey, storage);
            Function1 setter = this.setterFactory.invoke(storageKey, storage);
            // Store the default value when nothing is stored yet
            if (storage.get(storageKey) == null) {
                // The getter's value is written through the setter, so later reads of the backend
                // find a stored value.
                setter.invoke(getter.invoke());
            }
            LocalStorageProperty localStorageProperty = new LocalStorageProperty(storageKey, getter, setter);
            map.put(storageKey, localStorageProperty);
            property = localStorageProperty;
        }
        return (LocalStorageProperty<T>) property;
    }

    public static final class LocalStorageDelegateCompanion {
    }
}
