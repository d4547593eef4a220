/*
 * Finds and decodes an Aztec symbol in one image and returns its text, raw bytes, corner points
 * and metadata as a ZXing Result. decode first runs the detector and decoder with detect(false).
 * It runs them again with detect(true) only when the first pass produced no decoder result. If
 * both passes fail, it throws the earliest recorded error. Found points go to any result-point
 * callback in the hints before the Result is built, and reset keeps no state.
 */
package app.aztec;

import androidx.appcompat.widget.u;

import aztecdecoder.Decoder;

import aztecdetector.Detector;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPoint;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import barcode.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPointCallback;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Aztec codes in an image.
 *
 */
public final class AztecReader implements Reader {

  /**
   * Locates and decodes an Aztec code in an image.
   *
   * @return the result of decoding the Aztec code
   * @throws NotFoundException if an Aztec code cannot be found
   * @throws FormatException if an Aztec code cannot be decoded
   */
  @Override
  public Result decode(u image, Map<DecodeHintType,?> hints) throws NotFoundException, FormatException {

    BitMatrix image2 = image.n();
    Detector detector = new Detector(image2);
    // A failure in the first pass is stored rather than thrown so that the second pass can still
    // run; at most one of errorDecode and errorResult ends up set.
    FormatException errorDecode = null;

    NotFoundException errorResult = null;
    AztecDetectorResult detectorResult = null;
    ResultPoint[] points = null;
    DecoderResult decoderResult = null;
    try {
      detectorResult = detector.detect(false);
      points = (ResultPoint[]) detectorResult.t;
      decoderResult = new Decoder().decode(detectorResult);
    } catch (NotFoundException e) {
      errorResult = e;
    } catch (FormatException e) {
      errorDecode = e;
    }

    try {
      // This is skipped whenever the first pass already produced a decoder result.
      if (decoderResult == null) {
        detectorResult = detector.detect(true);
        points = (ResultPoint[]) detectorResult.t;
        decoderResult = new Decoder().decode(detectorResult);
      }
    } catch (NotFoundException | FormatException e) {
      // When both passes fail, a first-pass NotFoundException wins, then a first-pass
      // FormatException, and only otherwise the second pass's own exception; for example, a first
      // pass that was not found followed by a second pass with a format error still throws the
      // not-found error.
      if (errorResult != null) {
        throw errorResult;
      }

      if (errorDecode != null) {
        throw errorDecode;
      }

      throw e;
    }

    // Hints are optional; when a NEED_RESULT_POINT_CALLBACK entry is present, every located point
    // is reported before the Result is built.
    if (hints != null) {
      ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        for (ResultPoint point : points) {
          rpcb.foundPossibleResultPoint(point);
        }
      }
    }

    long timestamp = System.currentTimeMillis();
    Result result = new Result((String) decoderResult.getText(), (byte[]) decoderResult.getRawBytes(), points, BarcodeFormat.AZTEC, timestamp);
    List<byte[]> byteSegments = (List<byte[]>) decoderResult.getByteSegments();
    // Byte segments and the error-correction level are attached only when the decoder supplied
    // them, so a missing metadata key means the decoder had no value for it.
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = (String) decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }
}
