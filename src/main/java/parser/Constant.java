/*
 * Parser that returns the value given at construction without reading the state or moving its
 * index, so it consumes no input.
 */
package parser;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;
import fj.Intrinsics;

public final class Constant extends kotlin.jvm.internal.Lambda implements Function1 {
    public final Object value;

    public Constant(Serializable value) {
        super(1);
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.e((ParserState) p1, "$this$null");
        return value;
    }
}
