package json.parse;

import fj.r_2;

import java.math.BigDecimal;

public final class ZeroDecimalSupplier extends r_2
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
