package parser;

import java.io.Serializable;

import ej.l_2;
import fj.Intrinsics;

public final class Constant extends fj.Lambda implements l_2 {
    public final Object value;

    public Constant(Serializable value) {
        super(1);
        this.value = value;
    }

    @Override
    public final Object m(Object p1) {
        Intrinsics.e((ParserState) p1, "$this$null");
        // Never consumes input or fails; every call returns the same object.
        return value;
    }
}
