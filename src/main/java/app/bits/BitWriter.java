package app.bits;

import com.google.zxing.common.BitArray;

/** Stands for com.google.zxing.common.BitArray (final there): appendBits writes to the wrapped array. */
public final class BitWriter {

    public final BitArray bits;

    public BitWriter(BitArray bits) {
        this.bits = bits;
    }

    public void appendBits(int value, int numBits) {
        bits.appendBits(value, numBits);
    }
}
