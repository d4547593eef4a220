package sj;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.name.Name;

/** Stands for kotlin-reflect's PrimitiveType: r is getTypeName, s is getArrayTypeName. */
public enum m_2 {
    BOOLEAN, CHAR, BYTE, SHORT, INT, FLOAT, LONG, DOUBLE;

    public final Name r = PrimitiveType.valueOf(name()).getTypeName();
    public final Name s = PrimitiveType.valueOf(name()).getArrayTypeName();
}
