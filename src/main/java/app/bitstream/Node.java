/*
 * The base of a linked chain of encoding steps, each pointing to the one before it; EMPTY starts
 * the chain with no predecessor.
 */
package app.bitstream;

import app.bits.BitWriter;

/** Stands for ZXing's package-private com.google.zxing.aztec.encoder.Token. */
public abstract class Node {

    public static final Node EMPTY = new BitField(null, 0, 0);

    public final Node previous;

    public Node(Node previous) {
        this.previous = previous;
    }

    public abstract void writeTo(BitWriter writer, byte[] text);
}
