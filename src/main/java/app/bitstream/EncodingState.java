/*
 * Immutable snapshot of an encoding in progress: the chain of output nodes, the mode, the length
 * of an open byte run and the total bits spent. Each method returns a new state, so candidates can
 * be kept side by side and compared with fitsWithin. LATCH_TABLE entries pack a code in the low 16
 * bits and its bit count above them.
 */
package app.bitstream;

public final class EncodingState {
    public static final EncodingState EMPTY = new EncodingState(Node.EMPTY, 0, 0, 0);

    public final Node node;

    public final int bits;

    public final int bytes;

    public final int mode;

    public EncodingState(Node node, int mode, int bytes, int bits) {
        this.node = node;
        this.mode = mode;
        this.bytes = bytes;
        this.bits = bits;
    }

    /**
     * Appends one more byte to the binary-shift run; the argument is that byte's index in the input.
     */
    public final EncodingState advance(int ch) {
        int newMode = mode;
        Node newNode = node;
        int newBits = bits;

        // Modes 4 and 2 latch to mode 0 before a byte run, adding that latch's code and bit count.
        if ((mode == 4) || (mode == 2)) {
            newMode = 0;
            int transition = BitTables.LATCH_TABLE[mode][0];
            newNode = new BitField(newNode, transition & 0xffff, transition >> 16);
            newBits += transition >> 16;
        }

        int size = 8;

        // Each byte costs 8 bits, plus 10 for a run's first byte, 10 more when the 32nd starts and
        // 1 when the 63rd starts: first and 32nd cost 18, the 63rd costs 9.
        if (bytes == 0) {
            size += 10;
        } else if (bytes == 31) {
            size += 10;
        } else if (bytes == 62) {
            size += 1;
        }

        EncodingState state = new EncodingState(newNode, newMode, bytes + 1, newBits + size);

        // Flushing at ch + 1 makes the capped run cover indices ch - 2077 through ch.
        if (state.bytes == 2078) {
            // the run has reached its maximum length, close it
            state = state.flush(ch + 1);
        }

        return state;
    }

    public final EncodingState flush(int position) {
        if (bytes == 0) {
            return this;
        }
        // The run starts bytes positions before position; mode and bits carry over and the byte
        // count restarts at zero.
        Node node = new ByteRunNode(this.node, position - bytes, bytes);
        return new EncodingState(node, mode, 0, bits);
    }

    public final boolean fitsWithin(EncodingState other) {
        // Adds the latch cost to other's mode. Run headers cost 0, 10, 20 or 21 bits for 0, 1-31,
        // 32-62 and over 62 bytes, so this run at 0 against other at 40 adds 20; a longer run
        // against a nonempty shorter one adds 10.
        int bitsNeeded = bits + (BitTables.LATCH_TABLE[mode][other.mode] >> 16);
        int current_size = bytes;
        int other_size = other.bytes;

        if (current_size < other_size){
            int currentSize = (current_size > 62) ? 21 : (current_size > 31 ? 20 : (current_size > 0 ? 10 : 0));
            int compressedSize = (other_size > 62) ? 21 : (other_size > 31 ? 20 : (other_size > 0 ? 10 : 0));
            bitsNeeded += (compressedSize - currentSize);
        } else if ((current_size > other_size) && (other_size > 0)){
            bitsNeeded += 10;
        }

        return bitsNeeded <= other.bits;
    }

    public final EncodingState switchMode(int nextMode, int ch) {
        int nextBits = 5;
        Node n = node;

        int newBits= bits;

        if (nextMode != mode) {
            int t = BitTables.LATCH_TABLE[mode][nextMode];
            n = new BitField(n, t & 0xffff, t >> 16);
            newBits += (t >> 16);
        }

        // After any latch, ch is written as a 4-bit code in mode 2 and 5 bits otherwise, and any
        // byte run ends.
        if (nextMode == 2) {
            nextBits = 4;
        }

        EncodingState result = new EncodingState(new BitField(n, ch, nextBits), nextMode, 0, newBits + nextBits);
        return result;
    }

    public final EncodingState writeCode(int ch, int code) {
        int bitCount = ((mode == 2) ? 4 : 5);
        // Emits the shift entry SHIFT_TABLE[mode][ch] then code in 5 bits; the mode stays the same
        // and the byte count restarts at zero.
        BitField field = new BitField(node, BitTables.SHIFT_TABLE[mode][ch], bitCount);
        field = new BitField(field, code, 5);
        EncodingState result = new EncodingState(field, mode, 0, bits + bitCount + 5);
        return result;
    }

    @Override public final String toString() {
        return String.format("%s bits=%d bytes=%d", BitTables.MODE_NAMES[mode], bits, bytes);
    }
}
