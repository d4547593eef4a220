package z;

import androidx.core.graphics.ColorUtils;

/** Stands for androidx.core.graphics.ColorUtils (a is its per-thread XYZ buffer, compositeColors; b is setAlphaComponent). */
public final class a_2 {

    public static final ThreadLocal<double[]> a = new ThreadLocal<>();

    private a_2() {
    }

    public static int a(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }

    public static int b(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
