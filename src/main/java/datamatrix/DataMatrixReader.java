/*
 * Reads a Data Matrix symbol from an image and returns its text, raw bytes, corner points and any
 * metadata the decoder supplies. With the PURE_BARCODE hint, the symbol is assumed to be unrotated
 * and without surrounding noise, and it is sampled directly from the bounding box of its set bits.
 * Without the hint, corners found through a PatternLocator are reordered and refined by comparing
 * values returned by the detector helper's G method, adjusted with its C and x methods, and mapped
 * through a perspective transform onto a sampled grid. Both paths end in the same zxing Decoder,
 * and its result is wrapped into a Result.
 */
package datamatrix;

import androidx.appcompat.widget.u;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import barcode.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.List;
import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.PerspectiveTransform;

import app.scan.PatternLocator;

import com.google.zxing.datamatrix.decoder.Decoder;

import support.Sampling;

/**
 * This implementation can detect and decode Data Matrix codes in an image.
 *
 */
public final class DataMatrixReader implements Reader {

  /**
   * Shared empty array used as the result points on the pure-barcode path, where no corners are
   * located.
   */
  public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  /**
   * One Decoder per reader, used by both decoding paths.
   */
  public final Decoder decoder = new Decoder();

  /**
   * Locates and decodes a Data Matrix code in an image.
   *
   * @return The contents of the decoded code
   */
  @Override
  public Result decode(u image, Map<DecodeHintType, ?> hints)
      throws ChecksumException, FormatException, NotFoundException {
    DecoderResult decoderResult;
    ResultPoint[] points;
    // Only the presence of the PURE_BARCODE key matters, not its value; a null hints map takes the
    // detection path.
    if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      BitMatrix bits = image.n();
      // The outermost set bits bound the symbol; when either lookup returns null, the image is
      // reported as not found.
      int[] leftTopBlack = bits.getTopLeftOnBit();
      int[] rightBottomBlack = bits.getBottomRightOnBit();
      if (leftTopBlack == null || rightBottomBlack == null) {
        throw NotFoundException.getNotFoundInstance();
      }

      // moduleSize measures the run of set bits that starts at the top-left set bit and goes right
      // along its row.
      int moduleSize = moduleSize(leftTopBlack, bits);
      if (moduleSize == 0) {
        throw NotFoundException.getNotFoundInstance();
      }

      int top = leftTopBlack[1];
      int bottom = rightBottomBlack[1];
      int left = leftTopBlack[0];
      int right = rightBottomBlack[0];

      // Worked example: with set bits spanning x 10 to 49 and a module size of 4, the width is (49
      // - 10 + 1) / 4 = 10 modules; integer division drops any partial module.
      int matrixWidth = (right - left + 1) / moduleSize;
      int matrixHeight = (bottom - top + 1) / moduleSize;
      // A box narrower or shorter than one module divides to zero and is rejected.
      if (matrixWidth <= 0 || matrixHeight <= 0) {
        throw NotFoundException.getNotFoundInstance();
      }

      // Push in the "border" by half the module width so that we start
      // sampling in the middle of the module. Just in case the image is a
      // little off, this will help recover.
      int nudge = moduleSize / 2;
      top += nudge;
      left += nudge;

      // Now just read off the bits
      BitMatrix bits2 = new BitMatrix(matrixWidth, matrixHeight);
      for (int y = 0; y < matrixHeight; y++) {
        // Each module is read at a single pixel; in the example above, with left 10 and a nudge of
        // 2, column x is sampled at pixel 12 + 4x.
        int iOffset = top + y * moduleSize;
        for (int x = 0; x < matrixWidth; x++) {
          if (bits.get(left + x * moduleSize, iOffset)) {
            bits2.set(x, y);
          }
        }
      }
      decoderResult = decoder.decode(bits2);
      points = NO_POINTS;
    } else {
      u detector = new u(image.n(), 23);
      ResultPoint[] cornerPoints = ((PatternLocator) detector.t).findCorners();
      // Indexes 3 and 2 are taken as C and D in that order, so the four sides compared below are
      // A-B, B-C, C-D and D-A.
      ResultPoint pointA = cornerPoints[0];
      ResultPoint pointB = cornerPoints[1];
      ResultPoint pointC = cornerPoints[3];
      ResultPoint pointD = cornerPoints[2];

      // Rotate the corners so that the side with the fewest transitions comes first
      int trAB = detector.G(pointA, pointB);
      int trBC = detector.G(pointB, pointC);
      int trCD = detector.G(pointC, pointD);
      int trDA = detector.G(pointD, pointA);
      ResultPoint[] corners = {pointD, pointA, pointB, pointC};
      // The running minimum passes through trAB and then trCD, and the chosen order places the
      // side with the smallest G value between corners[1] and corners[2]; the default D, A, B, C
      // covers A-B. For G values AB=5, BC=3, CD=4 and DA=6, the order becomes A, B, C, D, so B-C
      // is that side. Ties keep the earlier side, because every test is strict.
      if (trAB > trBC) {
        corners[0] = pointA;
        corners[1] = pointB;
        corners[2] = pointC;
        corners[3] = pointD;
        trAB = trBC;
      }
      if (trAB > trCD) {
        corners[0] = pointB;
        corners[1] = pointC;
        corners[2] = pointD;
        corners[3] = pointA;
      } else {
        trCD = trAB;
      }
      if (trCD > trDA) {
        corners[0] = pointC;
        corners[1] = pointD;
        corners[2] = pointA;
        corners[3] = pointB;
      }

      // Decide which of the two solid sides comes first
      ResultPoint solidA = corners[0];
      ResultPoint solidB = corners[1];
      ResultPoint solidC = corners[2];
      ResultPoint solidD = corners[3];
      // Operator precedence makes this (G + 1) << 2, that is (G + 1) * 4; a G of 9 gives 40. The
      // same applies to the other shifts of the form G + 1 << 2 below.
      int shift = detector.G(solidA, solidD) + 1 << 2;
      ResultPoint shiftedB = u.C(solidB, solidC, shift);
      ResultPoint shiftedC = u.C(solidC, solidB, shift);
      // A strictly smaller value on the solidB side keeps the current order; otherwise the order
      // rotates by one, so that solidB leads.
      if (detector.G(shiftedB, solidA) < detector.G(shiftedC, solidD)) {
        corners[0] = solidA;
        corners[1] = solidB;
        corners[2] = solidC;
        corners[3] = solidD;
      } else {
        corners[0] = solidB;
        corners[1] = solidC;
        corners[2] = solidD;
        corners[3] = solidA;
      }

      // Estimate the top right corner from the two candidate positions
      ResultPoint topLeft = corners[0];
      ResultPoint bottomLeft = corners[1];
      ResultPoint bottomRight = corners[2];
      ResultPoint topRight = corners[3];
      int trTop = detector.G(topLeft, topRight);
      ResultPoint shiftedTopLeft = u.C(topLeft, bottomLeft, detector.G(bottomLeft, topRight) + 1 << 2);
      ResultPoint shiftedBottomRight = u.C(bottomRight, bottomLeft, trTop + 1 << 2);
      int trShiftedTop = detector.G(shiftedTopLeft, topRight);
      int trShiftedRight = detector.G(shiftedBottomRight, topRight);
      // Both divisors are a G value plus one, so a G of zero still gives a finite result; with a G
      // of 9, topRight is moved by one tenth of the vector from bottomLeft to bottomRight.
      float topDivisor = trShiftedTop + 1;
      ResultPoint correctedTopRight = new ResultPoint((bottomRight.getX() - bottomLeft.getX()) / topDivisor + topRight.getX(),
          (bottomRight.getY() - bottomLeft.getY()) / topDivisor + topRight.getY());
      float rightDivisor = trShiftedRight + 1;
      ResultPoint candidateRight = new ResultPoint((topLeft.getX() - bottomLeft.getX()) / rightDivisor + topRight.getX(),
          (topLeft.getY() - bottomLeft.getY()) / rightDivisor + topRight.getY());
      // The detector's v method decides which candidates are kept. If neither passes, the corner
      // becomes null and the symbol is not found; if only one passes, that one is used. If both
      // pass, candidateRight is taken unless its summed G values are strictly smaller than those
      // of the first candidate.
      if (!detector.v(correctedTopRight)) {
        if (!detector.v(candidateRight)) {
          correctedTopRight = null;
        } else {
          correctedTopRight = candidateRight;
        }
      } else if (detector.v(candidateRight)) {
        int toFirstCandidate = detector.G(shiftedTopLeft, correctedTopRight);
        int sumFirstCandidate = detector.G(shiftedBottomRight, correctedTopRight) + toFirstCandidate;
        int toSecondCandidate = detector.G(shiftedTopLeft, candidateRight);
        if (sumFirstCandidate <= detector.G(shiftedBottomRight, candidateRight) + toSecondCandidate) {
          correctedTopRight = candidateRight;
        }
      }
      corners[3] = correctedTopRight;
      if (correctedTopRight == null) {
        throw NotFoundException.getNotFoundInstance();
      }

      // Shift the corners to the centers of the modules
      ResultPoint cornerTopLeft = corners[0];
      ResultPoint cornerBottomLeft = corners[1];
      ResultPoint cornerBottomRight = corners[2];
      // From here the corners are, in corners order, top left, bottom left, bottom right and the
      // chosen top-right point.
      int dimensionH = detector.G(cornerTopLeft, correctedTopRight) + 1;
      ResultPoint shiftedLeft = u.C(cornerTopLeft, cornerBottomLeft,
          detector.G(cornerBottomRight, correctedTopRight) + 1 << 2);
      ResultPoint shiftedBottom = u.C(cornerBottomRight, cornerBottomLeft, dimensionH << 2);
      int rawDimensionV = detector.G(shiftedLeft, correctedTopRight) + 1;
      int rawDimensionH = detector.G(shiftedBottom, correctedTopRight) + 1;
      // Both sizes are rounded up to an even number: a raw 13 becomes 14, and 14 stays 14.
      int evenDimensionV = (rawDimensionV & 1) == 1 ? rawDimensionV + 1 : rawDimensionV;
      int evenDimensionH = (rawDimensionH & 1) == 1 ? rawDimensionH + 1 : rawDimensionH;
      // The mean of the four corners is the reference point that x receives for every corner.
      float centerX = (cornerTopLeft.getX() + cornerBottomLeft.getX() + cornerBottomRight.getX() + correctedTopRight.getX()) / 4.0F;
      float centerY = (cornerTopLeft.getY() + cornerBottomLeft.getY() + cornerBottomRight.getY() + correctedTopRight.getY()) / 4.0F;
      ResultPoint awayTopLeft = u.x(cornerTopLeft, centerX, centerY);
      ResultPoint awayBottomLeft = u.x(cornerBottomLeft, centerX, centerY);
      ResultPoint awayBottomRight = u.x(cornerBottomRight, centerX, centerY);
      ResultPoint awayTopRight = u.x(correctedTopRight, centerX, centerY);
      // stepH and stepV are four times the even sizes. Each corner passes through C twice, first
      // toward its vertical neighbour with stepH and then toward its horizontal neighbour with
      // stepV.
      int stepH = evenDimensionH << 2;
      ResultPoint partTopLeft = u.C(awayTopLeft, awayBottomLeft, stepH);
      int stepV = evenDimensionV << 2;
      ResultPoint topLeftCenter = u.C(partTopLeft, awayTopRight, stepV);
      ResultPoint bottomLeftCenter = u.C(u.C(awayBottomLeft, awayTopLeft, stepH), awayBottomRight, stepV);
      ResultPoint bottomRightCenter = u.C(u.C(awayBottomRight, awayTopRight, stepH), awayBottomLeft, stepV);
      ResultPoint topRightCenter = u.C(u.C(awayTopRight, awayBottomRight, stepH), awayTopLeft, stepV);

      // The sizes are measured again between the new centre points and rounded up to even, and
      // only these sizes set the grid.
      int dimensionTop = detector.G(topLeftCenter, topRightCenter) + 1;
      int dimensionRight = detector.G(bottomRightCenter, topRightCenter) + 1;
      if ((dimensionTop & 1) == 1) {
        dimensionTop++;
      }
      if ((dimensionRight & 1) == 1) {
        dimensionRight++;
      }
      // Nearly square symbols are sampled as squares
      if (dimensionTop * 4 < dimensionRight * 7 && dimensionRight * 4 < dimensionTop * 7) {
        dimensionTop = Math.max(dimensionTop, dimensionRight);
        dimensionRight = dimensionTop;
      }
      BitMatrix sourceBits = (BitMatrix) detector.s;
      // The source square's corners at 0.5 and size minus 0.5 are matched to the four centre
      // points, in top-left, top-right, bottom-right, bottom-left order on both sides of the
      // transform; dimensionTop sets the grid width and dimensionRight its height.
      float sampleRight = dimensionTop - 0.5F;
      float sampleBottom = dimensionRight - 0.5F;
      BitMatrix sampledBits = Sampling.sampleGrid(sourceBits, dimensionTop, dimensionRight,
          PerspectiveTransform.quadrilateralToQuadrilateral(0.5F, 0.5F, sampleRight, 0.5F, sampleRight, sampleBottom,
              0.5F, sampleBottom, topLeftCenter.getX(), topLeftCenter.getY(), topRightCenter.getX(), topRightCenter.getY(),
              bottomRightCenter.getX(), bottomRightCenter.getY(), bottomLeftCenter.getX(), bottomLeftCenter.getY()));
      // The points are reported in top-left, bottom-left, bottom-right, top-right order, which
      // differs from the order used in the transform.
      points = new ResultPoint[]{topLeftCenter, bottomLeftCenter, bottomRightCenter, topRightCenter};
      decoderResult = decoder.decode(sampledBits);
    }
    // Common ending for both paths: any exception from decoder.decode propagates, and metadata is
    // added only when the decoder supplied it.
    Result result = new Result((String) decoderResult.getText(), (byte[]) decoderResult.getRawBytes(), points,
        BarcodeFormat.DATA_MATRIX);
    List byteSegments = (List) decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = (String) decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  /**
   * Scans right from the top-left set bit until it meets a clear pixel or the image edge. Reaching
   * the edge means no clear pixel followed, and this is reported as not found. Otherwise the run
   * length is returned, so a run of set bits from x 10 to 13 gives 4.
   */
  private static int moduleSize(int[] leftTopBlack, BitMatrix image) throws NotFoundException {
    int x = leftTopBlack[0];
    int y = leftTopBlack[1];
    int width;
    while (true) {
      width = image.getWidth();
      if (x >= width || !image.get(x, y)) {
        break;
      }
      x++;
    }
    if (x == width) {
      throw NotFoundException.getNotFoundInstance();
    }
    return x - leftTopBlack[0];
  }

  @Override
  public void reset() {
    // do nothing
  }

}
