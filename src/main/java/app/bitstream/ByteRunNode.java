/*
 * A node for a run of raw bytes in an Aztec encoding chain. It records where the run starts in the
 * text and how many bytes it holds. When written, it builds ZXing's own binary-shift token by
 * reflection and lets that token append the bits.
 */
package app.bitstream;

import app.bits.BitWriter;

import com.google.zxing.common.BitArray;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stands for ZXing's package-private com.google.zxing.aztec.encoder.BinaryShiftToken; writeTo hands
 * on to its appendTo.
 */
public final class ByteRunNode extends Node {

    /**
     * Offset into the byte array later passed to writeTo, and the length of the run.
     */
    private final int start;
    private final int byteCount;

    public ByteRunNode(Node previous, int start, int byteCount) {
        super(previous);
        this.start = start;
        this.byteCount = byteCount;
    }

    @Override
    public void writeTo(BitWriter writer, byte[] text) {
        try {
            Class<?> token = Class.forName("com.google.zxing.aztec.encoder.Token");
            Field empty = token.getDeclaredField("EMPTY");
            empty.setAccessible(true);
            Class<?> shift = Class.forName("com.google.zxing.aztec.encoder.BinaryShiftToken");
            Constructor<?> constructor = shift.getDeclaredConstructor(token, int.class, int.class);
            constructor.setAccessible(true);
            // The ZXing token is chained to Token.EMPTY rather than to previous, so it writes only
            // this run's bits; every call repeats all the reflective lookups.
            Object binaryShift = constructor.newInstance(empty.get(null), start, byteCount);
            Method appendTo = shift.getDeclaredMethod("appendTo", BitArray.class, byte[].class);
            appendTo.setAccessible(true);
            appendTo.invoke(binaryShift, writer.bits, text);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
