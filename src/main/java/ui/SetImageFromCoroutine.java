package ui;

import geomap.f0_2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Applies the transform to a received Drawable and sets the result on the ImageView.
 */
@zi.e_2(c = "com.allevan.lorroren.ui.UIBindsKt$setImageFrom$2", f = "UIBinds.kt", l = {}, m = "invokeSuspend")
public final class SetImageFromCoroutine extends zi.i_2 implements ej.p_2 {
    public Object drawableValue;
    public final ImageView imageView;
    public final ej.l_2<Drawable, Drawable> transform;

    public SetImageFromCoroutine(ImageView imageView, ej.l_2<? super Drawable, ? extends Drawable> transform,
            xi.d_2<? super SetImageFromCoroutine> completion) {
        super(2, (xi.d_2) completion);
        this.imageView = imageView;
        this.transform = (ej.l_2<Drawable, Drawable>) transform;
    }

    @Override
    public final Object u(Object obj, Object obj2) {
        return ((SetImageFromCoroutine) (Object) x((Drawable) obj, (xi.d_2) obj2)).z(ti.o_2.a);
    }

    @Override
    public final xi.d_2<ti.o_2> x(Object obj, xi.d_2<?> completion) {
        // Each call builds a new instance so every emitted value gets its own drawableValue.
        SetImageFromCoroutine coroutine = new SetImageFromCoroutine(imageView, transform, (xi.d_2) completion);
        coroutine.drawableValue = obj;
        return (xi.d_2<ti.o_2>) (xi.d_2) coroutine;
    }

    @Override
    public final Object z(Object result) {
        f0_2.Z(result);
        Drawable drawable = (Drawable) this.drawableValue;
        // The transform's output is set as is, so whatever it returns, including a replacement
        // Drawable, is what the view shows.
        drawable = (Drawable) transform.m(drawable);
        imageView.setImageDrawable(drawable);
        return ti.o_2.a;
    }
}
