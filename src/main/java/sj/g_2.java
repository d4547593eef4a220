/*
 * Builds the type lookup tables for j_2.a_2. For every m_2 constant it resolves one SimpleType
 * from the r name and one from the s name. It then links the constant to the s type, and the r
 * type and s type to each other in both directions.
 */
package sj;

import java.util.EnumMap;
import java.util.HashMap;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class g_2 implements ej.a_2 {
    public final j_2 r;

    public g_2(j_2 owner) {
        r = owner;
    }

    @Override
    public final Object c() {
        EnumMap enumMap = new EnumMap<>(m_2.class);
        HashMap nameMap = new HashMap<>();
        HashMap reverseMap = new HashMap<>();
        for (m_2 entry : m_2.values()) {
            String name = entry.r.asString();
            j_2 owner = this.r;
            SimpleType primaryId = j_2.b(owner, name);
            SimpleType counterpartId = j_2.b(owner, entry.s.asString());
            // The enum map is keyed by constant, while the two hash maps let a caller go from an r
            // type to its s type or back.
            enumMap.put(entry, counterpartId);
            nameMap.put(primaryId, counterpartId);
            reverseMap.put(counterpartId, primaryId);
        }
        return new j_2.a_2(enumMap, nameMap, reverseMap);
    }
}
