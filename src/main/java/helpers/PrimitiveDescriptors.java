/*
 * Builds a serial descriptor for a primitive kind by handing the name and kind straight to
 * kotlinx.serialization's PrimitiveSerialDescriptor, keeping no state of its own.
 */
package helpers;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

/** Stands for kotlinx.serialization.descriptors.SerialDescriptorsKt (PrimitiveSerialDescriptor). */
public final class PrimitiveDescriptors {

    /**
     * Private, so the class is reached only through its static method.
     */
    private PrimitiveDescriptors() {
    }

    public static SerialDescriptor create(String serialName, PrimitiveKind kind) {
        return SerialDescriptorsKt.PrimitiveSerialDescriptor(serialName, kind);
    }
}
