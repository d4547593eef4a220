/*
 * Exposes the serialization library's empty module as one shared constant.
 */
package modules;

import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleKt;

/** Stands for kotlinx.serialization.modules.SerializersModuleKt (EmptySerializersModule). */
public final class SerializersModules {

    /**
     * It registers no serializers, so contextual and polymorphic lookups through it find none.
     */
    public static final SerializersModule DEFAULT = SerializersModuleKt.getEmptySerializersModule();

    private SerializersModules() {
    }
}
