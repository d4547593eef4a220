/*
 * Boxed key-character test used by JsonPathParser for a key's first and later characters. It
 * delegates to PathChars.isKeyChar, so 'k', '_' and '-' pass and '5' fails.
 */
package json.parse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class KeyAlphaCharPredicate extends FunctionReferenceImpl implements Function1 {
    public static final KeyAlphaCharPredicate INSTANCE = new KeyAlphaCharPredicate();

    public KeyAlphaCharPredicate() {
        super(1, PathChars.class, "isKeyAlpha", "isKeyAlpha(C)Z", 1);
    }

    @Override
    public final Object invoke(Object p0) {

        return PathChars.isKeyChar(((Character)p0).charValue()) ? Boolean.TRUE : Boolean.FALSE;
    }
}
