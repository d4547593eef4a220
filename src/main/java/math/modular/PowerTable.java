/*
 * Precomputes power and logarithm tables for arithmetic on the integers modulo 929, so multiply
 * and inverse become table lookups, with exponents added or negated modulo 928. The one shared
 * instance also holds u values wrapping the constants 0 and 1.
 */
package math.modular;

import androidx.appcompat.widget.u;

public final class PowerTable {
    public static final PowerTable instance = new PowerTable();
    public final int[] pow = new int[929];
    public final int[] log = new int[929];
    public final u zeroElement;
    public final u oneElement;

    // Powers of the generator 3 modulo the prime 929, and their discrete logarithms.
    public PowerTable() {
        int p2 = 1;
        for (int i = 0; i < 929; i++) {
            this.pow[i] = p2;
            // p2 always stays below 929, so p2 * 3 cannot overflow an int.
            p2 = (p2 * 3) % 929;
        }

        // Only exponents 0 through 927 are recorded. log[0] is left at 0 and is not read, because
        // multiply returns early on 0 and inverse throws on it.
        for (int i = 0; i < 928; i++) {
            this.log[this.pow[i]] = i;
        }

        this.zeroElement = new u(this, new int[]{0});
        this.oneElement = new u(this, new int[]{1});
    }

    /**
     * Uses a^-1 = 3^(928 - log a). For value 1, log is 0, so the result is pow[928], which is 1 by
     * Fermat's little theorem. The exponent therefore stays within 1..928.
     */
    public final int inverse(int value) {
        if (value == 0) {
            throw new ArithmeticException();
        } else {
            final var exponent = 929 - this.log[value] - 1;
            return pow[exponent];
        }

    }

    /**
     * Adds the logarithms modulo 928. For example, 3 * 9 gives log 1 + log 2 = 3, and pow[3] = 27.
     */
    public final int multiply(int value1, int value2) {
        if (value1 != 0 && value2 != 0) {
            final var exponent = (log[value1] + log[value2]) % 928;
            return pow[exponent];
        } else {
            return 0;
        }

    }

}
