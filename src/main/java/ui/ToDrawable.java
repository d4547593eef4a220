/*
 * Identity function that returns its argument cast to a drawable, shared through one static
 * instance.
 */
package ui;

import android.graphics.drawable.Drawable;

public final class ToDrawable extends fj.l_2 implements kotlin.jvm.functions.Function1 {
    public static final ToDrawable instance = new ToDrawable();

    public ToDrawable() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return (Drawable) obj;
    }
}
