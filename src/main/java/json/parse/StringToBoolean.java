/*
 * Turns matched literal text into a boolean JsonPrimitive: exactly "true" gives true, and any
 * other non-null string gives false. A null argument throws through checkNotNullParameter.
 * JsonParser applies it to the output of its true/false alternative.
 */
package json.parse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.JsonElementKt;

public final class StringToBoolean extends Lambda implements Function1
{
    public static final StringToBoolean INSTANCE = new StringToBoolean();

    public StringToBoolean()
    {
        super(1);
    }

    @Override
    public final Object invoke(Object object)
    {
        String string = (String) object;
        Intrinsics.checkNotNullParameter(string, "");
        if (Intrinsics.areEqual(string, "true"))
        {
            return JsonElementKt.JsonPrimitive(true);
        }
        return JsonElementKt.JsonPrimitive(false);
    }
}
