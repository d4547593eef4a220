/*
 * Turns matched index text into an IndexQuery through Integer.parseInt, so "-3" gives -3 and
 * "99999999999" throws NumberFormatException.
 */
package json.parse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ParseIndexFunction extends Lambda implements Function1 {
    public static final ParseIndexFunction INSTANCE = new ParseIndexFunction();

    public ParseIndexFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {

        return new JsonQuery.IndexQuery(Integer.parseInt((String)it));
    }
}
