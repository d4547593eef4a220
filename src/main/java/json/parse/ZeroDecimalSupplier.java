/*
 * Property reference whose get() returns BigDecimal.ZERO. isTruthy compares parsed numbers against
 * it with compareTo, so zero written with any scale, such as 0.00, counts as zero.
 */
package json.parse;

import kotlin.jvm.internal.PropertyReference0;

import java.math.BigDecimal;

public final class ZeroDecimalSupplier extends PropertyReference0
{
    public static final ZeroDecimalSupplier ZERO;

    static
    {
        ZeroDecimalSupplier zeroDecimalSupplier;
        ZERO = zeroDecimalSupplier = new ZeroDecimalSupplier();
    }

    @Override
    public final Object get()
    {
        return BigDecimal.ZERO;
    }
}
