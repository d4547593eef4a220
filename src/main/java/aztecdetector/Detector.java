/*
 * Wraps ZXing's Aztec detector over one bit matrix and converts every detection into the app's
 * AztecDetectorResult, which the decoder bridge takes back.
 */
package aztecdetector;

import app.aztec.AztecDetectorResult;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;

/** Stands for com.google.zxing.aztec.detector.Detector, giving its result as the app's AztecDetectorResult. */
public final class Detector {

    private final com.google.zxing.aztec.detector.Detector detector;

    public Detector(BitMatrix image) {
        // Built once, this detector is reused by every detect call on the same image.
        this.detector = new com.google.zxing.aztec.detector.Detector(image);
    }

    public AztecDetectorResult detect(boolean isMirror) throws NotFoundException {
        // A NotFoundException raised when no symbol is located propagates to the caller.
        com.google.zxing.aztec.AztecDetectorResult result = detector.detect(isMirror);
        return new AztecDetectorResult(result.getBits(), result.getPoints(), result.isCompact(),
                result.getNbDatablocks(), result.getNbLayers());
    }
}
