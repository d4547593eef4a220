package n7;

/**
 * Stands for com.google.zxing.common.PerspectiveTransform, whose coefficients are private there:
 * a..i are a11, a12, a13, a21, a22, a23, a31, a32, a33.
 */
public final class g_2 {

    public final float a;
    public final float b;
    public final float c;
    public final float d;
    public final float e;
    public final float f;
    public final float g;
    public final float h;
    public final float i;

    public g_2(float a, float b, float c, float d, float e, float f, float g, float h, float i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
