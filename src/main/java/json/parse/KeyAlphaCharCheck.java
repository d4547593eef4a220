/*
 * Boxed Function1 form of PathChars.isKeyChar. It gives TRUE for ASCII letters, '_' and '-', and
 * FALSE otherwise, so digits and 'é' are rejected.
 */
package json.parse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class KeyAlphaCharCheck extends FunctionReferenceImpl implements Function1 {
    public static final KeyAlphaCharCheck INSTANCE = new KeyAlphaCharCheck();

    public KeyAlphaCharCheck() {
        super(1, PathChars.class, "isKeyAlpha", "isKeyAlpha(C)Z", 1);
    }

    @Override
    public final Object invoke(Object p0) {

        return PathChars.isKeyChar(((Character)p0).charValue()) ? Boolean.TRUE : Boolean.FALSE;
    }
}
