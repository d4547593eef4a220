/*
 * Bridges the app's detector result to ZXing's Aztec decoder. decode copies the matrix, corner
 * points, compact flag, and block and layer counts into ZXing's own detector result, then decodes
 * that with a fresh decoder.
 */
package aztecdecoder;

import app.aztec.AztecDetectorResult;

import com.google.zxing.FormatException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

/** Stands for com.google.zxing.aztec.decoder.Decoder, taking the app's AztecDetectorResult. */
public final class Decoder {

    public DecoderResult decode(AztecDetectorResult detectorResult) throws FormatException {
        // A stored value of another type fails the casts with ClassCastException; a
        // FormatException from ZXing reaches the caller unchanged.
        return new com.google.zxing.aztec.decoder.Decoder().decode(new com.google.zxing.aztec.AztecDetectorResult(
                (BitMatrix) detectorResult.s, (ResultPoint[]) detectorResult.t, detectorResult.compact,
                detectorResult.nbDatablocks, detectorResult.nbLayers));
    }
}
