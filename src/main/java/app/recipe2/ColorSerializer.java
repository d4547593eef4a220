/*
 * Converts a color value with a required light int and an optional dark int to and from a JSON
 * object of hex strings. serialize writes "light" and, only when present, "dark" as "#RRGGBBAA"
 * text; deserialize reads the same keys back through CoreUtils.parseColorHex. The shared INSTANCE
 * and descriptor are set once in the static initializer.
 */
package app.recipe2;

import android.graphics.Color;

import app.utils.CoreUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

import app.json.JsonFactory;
import helpers.PrimitiveDescriptors;
import kotlinx.serialization.descriptors.SerialDescriptor;

import java.util.Arrays;
import java.util.LinkedHashMap;

public final class ColorSerializer implements KSerializer {
    public static final ColorSerializer INSTANCE;
    public static final SerialDescriptor descriptor;

    public static String toHex(int i) {
        // Prints the int as uppercase hex padded to at least two digits, so 10 gives "0A" and 255
        // gives "FF"; callers here pass single 0–255 channels.
        String format = String.format("%02X", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return format;
    }

    // Produces "#RRGGBBAA".
    public static String toHexArgb(int i) {
        // Alpha is moved from the front of the int to the end of the text: 0x80FF0000 (alpha 0x80,
        // red 0xFF) gives "#FF000080".
        return "#" + toHex(Color.red(i)) + toHex(Color.green(i)) + toHex(Color.blue(i)) + toHex(Color.alpha(i));
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object o) {
        com.allevan.lorroren.color.Color color = (com.allevan.lorroren.color.Color) o;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(color, "value");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // "light" is always written, and the LinkedHashMap keeps it ahead of "dark".
        linkedHashMap.put("light", JsonFactory.primitive(toHexArgb(color.light)));
        Number number = color.dark;
        // A null dark leaves the key out entirely, which deserialize turns back into a null dark.
        if (number != null) {
            linkedHashMap.put("dark", JsonFactory.primitive(toHexArgb(number.intValue())));
        }
        JsonObject jsonObject = new JsonObject(linkedHashMap);
        encoder.encodeSerializableValue(JsonObject.Companion.serializer(), jsonObject);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        JsonObject jsonObject = (JsonObject) decoder.decodeSerializableValue(JsonObject.Companion.serializer());
        JsonElement jsonElement = (JsonElement) jsonObject.get("light");
        String lightHex;
        Integer lightColor;
        // A missing "light" key or a null primitive content leaves lightColor null here.
        if (jsonElement != null && (lightHex = JsonFactory.asPrimitive(jsonElement).getContent()) != null) {
            lightColor = CoreUtils.parseColorHex(lightHex);
        } else {
            lightColor = null;
        }
        // That null fails this check, so a stored color without "light" cannot be read, while a
        // missing "dark" is simply kept as null.
        Intrinsics.checkNotNull(lightColor);
        JsonElement jsonElement2 = (JsonElement) jsonObject.get("dark");
        Integer darkColor = null;
        if (jsonElement2 != null) {
            String darkHex = JsonFactory.asPrimitive(jsonElement2).getContent();
            if (darkHex != null) {
                darkColor = CoreUtils.parseColorHex(darkHex);
            }
        }
        return new com.allevan.lorroren.color.Color(lightColor.intValue(), darkColor);
    }

    static {
        ColorSerializer colorSerializer = new ColorSerializer();
        INSTANCE = colorSerializer;
        // The descriptor is named "Color" and declared as a primitive string kind.
        descriptor = PrimitiveDescriptors.create("Color", PrimitiveKind.STRING.INSTANCE);
    }
}
