/*
 * Reads three static tables out of ZXing's Aztec HighLevelEncoder by reflection when this class is
 * initialised. The fields hold the encoder's own arrays, not copies.
 */
package app.bitstream;

import com.google.zxing.aztec.encoder.HighLevelEncoder;

import java.lang.reflect.Field;

/** Stands for the package-private tables of com.google.zxing.aztec.encoder.HighLevelEncoder. */
public final class BitTables {

    public static final int[][] LATCH_TABLE = (int[][]) table("LATCH_TABLE");
    public static final int[][] SHIFT_TABLE = (int[][]) table("SHIFT_TABLE");
    public static final String[] MODE_NAMES = (String[]) table("MODE_NAMES");

    private BitTables() {
    }

    /**
     * A lookup failure is thrown as IllegalStateException during static initialisation, so the
     * first use of BitTables fails with ExceptionInInitializerError.
     */
    private static Object table(String name) {
        try {
            Field field = HighLevelEncoder.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
