package i7;

import com.google.zxing.ResultPoint;

/** Stands for com.google.zxing.ResultPoint: a is getX(), b is getY(). */
public class n extends ResultPoint {

    public final float a;
    public final float b;

    public n(float x, float y) {
        super(x, y);
        this.a = x;
        this.b = y;
    }
}
