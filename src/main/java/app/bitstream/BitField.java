/*
 * Node in a chain of output pieces that writes a fixed value of bitCount bits to a BitWriter,
 * ignoring the input bytes.
 */
package app.bitstream;

import app.bits.BitWriter;

public final class BitField extends Node {
    public final short value;

    public final short bitCount;

    public BitField(Node child, int value, int bitCount) {
        super(child);
        this.value = (short) value;
        this.bitCount = (short) bitCount;
    }

    @Override public final void writeTo(BitWriter writer, byte[] input_ignored) {
        writer.appendBits(value, bitCount);
    }

    @Override public final String toString() {
        short l = bitCount;
        // Sets bit bitCount above the masked value so leading zeros survive toBinaryString, then
        // drops it: value 5, bitCount 4 gives 21, "10101", shown as <0101>.
        int r = (1 << l) | (((1 << l) - 1) & value) | (1 << l);
        return '<' + Integer.toBinaryString(r).substring(1) + '>';
    }
}
