package app.scan;

import com.google.zxing.common.detector.MathUtils;

import com.google.zxing.NotFoundException;
import i7.n;

import com.google.zxing.common.BitMatrix;

/**
 * Grows a rectangle around a start point until its borders are white, then locates the corner
 * points of the black region it encloses.
 */
public final class PatternLocator {

  public final BitMatrix image;
  public final int height;
  public final int width;
  public final int top;
  public final int right;
  public final int bottom;
  public final int left;

  public PatternLocator(BitMatrix image) throws NotFoundException {
    // Starts from a 10-pixel search square centred on the image: r is used as width and s as
    // height, as in the main constructor.
    this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
  }

  /**
   * Creates a PatternLocator starting in a particular location.
   * @param image barcode image, in bits.
   * @param range side length of the initial search square
   * @param x x location to start at
   * @param y y location to start at
   */
  public PatternLocator(BitMatrix image, int range, int x, int y) throws NotFoundException {
    this.image = image;
    this.height = image.getHeight();
    this.width = image.getWidth();
    // Both bounds are inclusive, so the square is always an odd number of pixels wide: range 10 or
    // 11 at x=50 gives left 45, right 55, 11 pixels.
    int halfRange = range / 2;
    this.left = x - halfRange;
    this.right = x + halfRange;
    this.top = y - halfRange;
    this.bottom = y + halfRange;
    // The whole starting square must lie inside the image. With range 10, x must be 5 to width-6;
    // anything outside throws NotFoundException.getNotFoundInstance().
    if (this.top < 0 || this.left < 0 || this.bottom >= this.height || this.right >= this.width) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  // True if a black pixel lies between rangeStart and rangeEnd on row innerStart (vertically set)
  // or on column innerStart (vertically not set).
  public boolean hasBlackInRange(int rangeStart, int rangeEnd, int innerStart, boolean vertically) {
    BitMatrix image = this.image;
    for (int jtmp = rangeStart; jtmp <= rangeEnd; jtmp++) {
      if (vertically ? image.get(jtmp, innerStart) : image.get(innerStart, jtmp)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Finds the corners of a barcode-like rectangle within the image.
   * @return an array of 4 points (top-left, bottom-left, top-right, bottom-right)
   */
  public n[] findCorners() throws NotFoundException {
    int top = this.top;
    int right = this.right;
    int bottom = this.bottom;
    int left = this.left;
    boolean sizeExceeded = false;

    // Walk the edges one by one until none of them moves any more
    boolean moved = true;
    boolean right_set = false;
    boolean left_set = false;
    boolean top_set = false;
    boolean bottom_set = false;
    // Until an edge has touched black once (its *_set flag), it keeps moving outward through white
    // lines. After that it stops at its first all-white line. The outer loop repeats because
    // widening one edge lengthens the spans the other edges scan.
    while (moved) {
      moved = false;

      // Push the right edge outwards while it touches black
      boolean rightBlack = true;
      while ((rightBlack || !right_set) && right < this.width) {
        rightBlack = hasBlackInRange(top, bottom, right, false);
        if (rightBlack) {
          right++;
          right_set = true;
          moved = true;
        } else if (!right_set) {
          right++;
        }
      }

      // An edge reaching the image border means the black region isn't enclosed. Every side aborts
      // the same way and the method throws.
      if (right >= this.width) {
        sizeExceeded = true;
        break;
      }

      // Push the bottom edge outwards while it touches black
      boolean bottomBlack = true;
      while ((bottomBlack || !bottom_set) && bottom < this.height) {
        bottomBlack = hasBlackInRange(left, right, bottom, true);
        if (bottomBlack) {
          bottom++;
          bottom_set = true;
          moved = true;
        } else if (!bottom_set) {
          bottom++;
        }
      }

      if (bottom >= this.height) {
        sizeExceeded = true;
        break;
      }

      // Push the left edge outwards while it touches black
      boolean leftBlack = true;
      while ((leftBlack || !left_set) && left >= 0) {
        leftBlack = hasBlackInRange(top, bottom, left, false);
        if (leftBlack) {
          left--;
          left_set = true;
          moved = true;
        } else if (!left_set) {
          left--;
        }
      }

      if (left < 0) {
        sizeExceeded = true;
        break;
      }

      // Push the top edge outwards while it touches black
      boolean topBlack = true;
      while ((topBlack || !top_set) && top >= 0) {
        topBlack = hasBlackInRange(left, right, top, true);
        if (topBlack) {
          top--;
          moved = true;
          top_set = true;
        } else if (!top_set) {
          top--;
        }
      }

      if (top < 0) {
        sizeExceeded = true;
        break;
      }
    }

    if (sizeExceeded) {
      throw NotFoundException.getNotFoundInstance();
    }

    // The horizontal span bounds the diagonal length for all four corners, including those
    // searched from top and bottom.
    int width = right - left;

    // Walk inwards from each corner along a diagonal to the nearest black point
    int len = 1;
    n bottomLeft = null;
    while (bottomLeft == null && len < width){
      // For len = 1, 2, ... this scans a diagonal that cuts the corner ever deeper. The first
      // black pixel hit is taken as the corner.
      bottomLeft = findBlackPointOnLine(left, bottom - len,left + len, bottom);
      len++;
    }
    if (bottomLeft == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    len = 1;
    n topLeft = null;
    while (topLeft == null && len < width){
      topLeft = findBlackPointOnLine(left, top + len,left + len, top);
      len++;
    }
    if (topLeft == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    len = 1;
    n topRight = null;
    while (topRight == null && len < width){
      topRight = findBlackPointOnLine(right, top + len,right - len, top);
      len++;
    }
    if (topRight == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    len = 1;
    n bottomRight = null;
    while (bottomRight == null && len < width){
      bottomRight = findBlackPointOnLine(right, bottom - len,right - len, bottom);
      len++;
    }
    if (bottomRight == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    final float midX = this.width/2.0f;
    final float bottomX = bottomRight.a;
    final float leftX = bottomLeft.a;
    final float rightX = topRight.a;
    final float topX = topLeft.a;
    final float bottomY = bottomRight.b;
    final float leftY = bottomLeft.b;
    final float rightY = topRight.b;
    final float topY = topLeft.b;
    // midX is half the image width, not the box. The side of it that bottomRight falls on picks
    // the sign of each one-pixel nudge.
    if (bottomX < midX){
      return new n[]{new n(topX - 1, topY + 1),
              new n(leftX + 1, leftY + 1),
              new n(rightX - 1, rightY - 1),
              new n(bottomX + 1, bottomY - 1)};
    } else {
      return new n[]{new n(topX + 1, topY + 1),
              new n(leftX + 1, leftY - 1),
              new n(rightX - 1, rightY + 1),
              new n(bottomX - 1, bottomY - 1)};
    }

  }

  /**
   * Samples round(distance) points from the start, excluding the end point. For len 3, the segment
   * from (left, bottom-3) to (left+3, bottom) is about 4.24 long. Coincident points give zero
   * steps and return null.
   */
  public n findBlackPointOnLine(float startingPoint, float startingPoint2, float endingPoint, float endingPoint2) {
    float distance = (float)Math.sqrt((double) (startingPoint2 - endingPoint2)*(startingPoint2 - endingPoint2) +
            (double) (startingPoint - endingPoint)*(startingPoint - endingPoint));
    int steps = MathUtils.round(distance);
    float addX = (endingPoint - startingPoint)/steps;
    float addY = (endingPoint2 - startingPoint2)/steps;

    for (int i = 0; i < steps; i++) {
      int newX = MathUtils.round(startingPoint + i*addX);
      int newY = MathUtils.round(startingPoint2 + i*addY);
      if (image.get(newX, newY)) {
        return new n(newX,newY);
      }
    }
    return null;
  }
}
