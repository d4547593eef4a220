/*
 * Decodes a MaxiCode symbol from the BitMatrix obtained from the image. It scans every set bit to
 * find their bounding box, samples that box into a fixed 30 by 33 module grid, and hands the grid
 * to the ZXing MaxiCode decoder. Every set pixel counts toward the box, so stray marks outside the
 * symbol widen it and shift the sampling. The result has no result points and gets the error
 * correction level as metadata when the decoder supplies one.
 */
package app.barcode;

import androidx.appcompat.widget.u;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import java.util.Map;

import com.google.zxing.maxicode.decoder.Decoder;

import com.google.zxing.BarcodeFormat;
import barcode.Reader;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.Result;

public final class MaxiCodeReader implements Reader {
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];
    public final Decoder decoder = new Decoder();

    @Override // scan.BarcodeReader
    public final Result decode(u image, Map<DecodeHintType, ?> map) throws NotFoundException, com.google.zxing.ChecksumException, com.google.zxing.FormatException {
        int[] rectangle;
        BitMatrix matrix = image.n();
        // Extremes start inverted (left at width, right at -1, top at height, bottom at -1), so
        // any set bit tightens them and an empty matrix leaves right below left.
        int left = matrix.getWidth();
        int height = matrix.getHeight();
        int right = -1;
        int top = height;
        int bottom = -1;
        // Find the bounding box of all set bits
        for (int y = 0; y < height; y++) {
            for (int word = 0; word < matrix.getRowSize(); word++) {
                int x = word << 5;
                int bits = matrix.getRow(y, null).getBitArray()[word];
                if (bits != 0) {
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                    if (x < left) {
                        int bit = 0;
                        // Finds the lowest set bit: shifting left by 31 - bit gives zero while no
                        // bit up to that index is set. For bits 8 the loop stops at bit 3, and it
                        // always ends because bits is nonzero.
                        while ((bits << 31 - bit) == 0) {
                            bit++;
                        }
                        if (bit + x < left) {
                            left = bit + x;
                        }
                    }
                    if (x + 31 > right) {
                        int bit = 31;
                        // Finds the highest set bit the same way from the top; for bits 8 it stops
                        // at 3, giving column x + 3.
                        while ((bits >>> bit) == 0) {
                            bit--;
                        }
                        if (x + bit > right) {
                            right = x + bit;
                        }
                    }
                }
            }
        }
        if (right < left || bottom < top) {
            rectangle = null;
        } else {
            rectangle = new int[]{left, top, (right - left) + 1, (bottom - top) + 1};
        }
        if (rectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        int symbolLeft = rectangle[0];
        int symbolTop = rectangle[1];
        int symbolWidth = rectangle[2];
        int symbolHeight = rectangle[3];
        BitMatrix sampled = new BitMatrix(30, 33);
        // Sample the symbol into a 30x33 module grid; odd rows are shifted by half a module
        for (int row = 0; row < 33; row++) {
            int rowOffset = ((row * symbolHeight) + (symbolHeight / 2)) / 33;
            for (int column = 0; column < 30; column++) {
                // Example with symbolWidth 60: column 0 maps to x 1 on even rows and 2 on odd
                // rows, and column 29 on an odd row gives 60, clamped to 59.
                if (matrix.get(Math.min((((row & 1) * (symbolWidth / 2)) + ((column * symbolWidth) + (symbolWidth / 2))) / 30, symbolWidth - 1) + symbolLeft, symbolTop + rowOffset)) {
                    sampled.set(column, row);
                }
            }
        }
        DecoderResult decoderResult = this.decoder.decode(sampled, map);
        Result result = new Result((String) decoderResult.getText(), (byte[]) decoderResult.getRawBytes(), NO_POINTS, BarcodeFormat.MAXICODE);
        String ecLevel = (String) decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override // scan.BarcodeReader
    public final void reset() {
    }
}
