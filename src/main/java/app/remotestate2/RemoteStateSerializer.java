/*
 * Serializes CustomRemoteState as one JSON object whose values are themselves objects. serialize
 * wraps each inner map in a JsonObject and encodes the outer JsonObject. deserialize decodes a
 * JsonObject and converts each value back into a map. The descriptor is JsonObject's own, so
 * formats see the same shape in both directions.
 */
package app.remotestate2;

import b3.f_2;

import com.allevan.core.remotestate.models.CustomRemoteState;

import fj.k;

import fm.g_2;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

import ui.f0_2;

public final class RemoteStateSerializer implements KSerializer<CustomRemoteState> {
    /**
     * Reusing JsonObject's descriptor means the serializer shows the wire format as a plain JSON
     * object.
     */
    public final SerialDescriptor descriptor = JsonObject.Companion.serializer().getDescriptor();

    public CustomRemoteState deserialize(Decoder decoder) {
        k.e(decoder, "decoder");
        // The decoded value is cast to JsonObject before conversion.
        return new CustomRemoteState(toMapOfMaps((JsonObject) decoder.decodeSerializableValue(JsonObject.Companion.serializer())));
    }

    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    public void serialize(Encoder encoder, CustomRemoteState customRemoteState) {
        k.e(encoder, "encoder");
        k.e(customRemoteState, "value");
        JsonObject.Companion companion = JsonObject.Companion;
        KSerializer serializer = companion.serializer();
        Map<String, Map<String, JsonElement>> map = customRemoteState.remoteStates;
        // A LinkedHashMap keeps the remoteStates key order in the encoded object.
        LinkedHashMap linkedHashMap = new LinkedHashMap(f_2.F(map.size()));
        for (Map.Entry<String, Map<String, JsonElement>> entry : map.entrySet()) {
            // Each inner map becomes a JsonObject, so {"a": {"x": 1}} in memory encodes as the
            // nested object {"a":{"x":1}}.
            linkedHashMap.put(entry.getKey(), new JsonObject(entry.getValue()));
        }
        encoder.encodeSerializableValue(serializer, new JsonObject(linkedHashMap));
    }

    private final LinkedHashMap toMapOfMaps(JsonObject jsonObject) {
        k.e(jsonObject, "jsonObject");
        LinkedHashMap linkedHashMap = new LinkedHashMap(f_2.F(jsonObject.size()));
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            // Each outer value passes through g_2.j and then f0_2.u0 before being stored under its
            // key, in the JSON object's entry order.
            linkedHashMap.put(entry.getKey(), f0_2.u0(g_2.j(entry.getValue())));
        }
        return f0_2.u0(linkedHashMap);
    }
}
