/*
 * Builds a primitive kotlinx.serialization descriptor for Java callers through one static method
 * that passes the serial name and kind to PrimitiveSerialDescriptor; no instances exist.
 */
package parser;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

/** Stands for kotlinx.serialization.descriptors.SerialDescriptorsKt (PrimitiveSerialDescriptor). */
public final class DescriptorFactory {

    private DescriptorFactory() {
    }

    public static SerialDescriptor primitive(String serialName, PrimitiveKind kind) {
        return SerialDescriptorsKt.PrimitiveSerialDescriptor(serialName, kind);
    }
}
