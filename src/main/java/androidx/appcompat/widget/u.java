package androidx.appcompat.widget;

import app.scan.PatternLocator;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.detector.Detector;

import java.lang.reflect.Method;

/**
 * Stands for an R8-merged class, not an AppCompat one: ZXing's BinaryBitmap (n is getBlackMatrix),
 * DetectorResult (s is the bits, t the points), the Data Matrix Detector (s is the image, t its
 * rectangle detector; G, v, C and x are its private transitionsBetween, isValid, shiftPoint and
 * moveAway) and the PDF417 ModulusPoly (s is the field, t the coefficients).
 */
public class u {

    public final Object s;
    public final Object t;
    private final Detector detector;

    public u(int kind, Object s, Object t) {
        this.s = s;
        this.t = t;
        this.detector = null;
    }

    public u(Object image, int kind) throws NotFoundException {
        this.s = image;
        this.t = new PatternLocator((BitMatrix) image);
        this.detector = new Detector((BitMatrix) image);
    }

    public u(Object field, int[] coefficients) {
        this.s = field;
        this.t = coefficients;
        this.detector = null;
    }

    public final BitMatrix n() throws NotFoundException {
        return ((BinaryBitmap) s).getBlackMatrix();
    }

    public final int G(ResultPoint from, ResultPoint to) {
        return (Integer) detectorCall(detector, "transitionsBetween",
                new Class<?>[] {ResultPoint.class, ResultPoint.class}, from, to);
    }

    public final boolean v(ResultPoint point) {
        return (Boolean) detectorCall(detector, "isValid", new Class<?>[] {ResultPoint.class}, point);
    }

    public static ResultPoint C(ResultPoint point, ResultPoint to, int div) {
        return (ResultPoint) detectorCall(null, "shiftPoint",
                new Class<?>[] {ResultPoint.class, ResultPoint.class, int.class}, point, to, div);
    }

    public static ResultPoint x(ResultPoint point, float fromX, float fromY) {
        return (ResultPoint) detectorCall(null, "moveAway",
                new Class<?>[] {ResultPoint.class, float.class, float.class}, point, fromX, fromY);
    }

    private static Object detectorCall(Detector target, String name, Class<?>[] types, Object... args) {
        try {
            Method method = Detector.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
