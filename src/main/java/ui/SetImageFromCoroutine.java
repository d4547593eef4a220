/*
 * A coroutine body receives a drawable, passes it through a transform and shows the result in an
 * image view. Calling u creates a fresh instance through x holding the drawable, then runs that
 * instance's z step, so each invocation works on its own copy.
 */
package ui;

import geomap.CoroutineUtils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.allevan.lorroren.ui.UIBindsKt$setImageFrom$2", f = "UIBinds.kt", l = {}, m = "invokeSuspend")
public final class SetImageFromCoroutine extends zi.i_2 implements ej.p_2<Object, Object, Object> {
    public Object drawableValue;
    public final ImageView imageView;
    public final kotlin.jvm.functions.Function1<Drawable, Drawable> transform;

    public SetImageFromCoroutine(ImageView imageView, kotlin.jvm.functions.Function1<? super Drawable, ? extends Drawable> transform,
            kotlin.coroutines.Continuation<? super SetImageFromCoroutine> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.imageView = imageView;
        this.transform = (kotlin.jvm.functions.Function1<Drawable, Drawable>) transform;
    }

    @Override
    public final Object u(Object obj, Object obj2) {
        return ((SetImageFromCoroutine) (Object) x((Drawable) obj, (kotlin.coroutines.Continuation) obj2)).z(ti.o_2.a);
    }

    @Override
    public final kotlin.coroutines.Continuation<ti.o_2> x(Object obj, kotlin.coroutines.Continuation<?> completion) {
        SetImageFromCoroutine coroutine = new SetImageFromCoroutine(imageView, transform, (kotlin.coroutines.Continuation) completion);
        // The argument is stored only on the new copy, and z reads it back from there.
        coroutine.drawableValue = obj;
        return (kotlin.coroutines.Continuation<ti.o_2>) (kotlin.coroutines.Continuation) coroutine;
    }

    @Override
    public final Object z(Object result) {
        // A failed resumption result is rethrown here, before the image view is touched.
        CoroutineUtils.throwOnFailure(result);
        Drawable drawable = (Drawable) this.drawableValue;
        // With ToDrawable as the transform, the drawable passes through unchanged.
        drawable = (Drawable) transform.invoke(drawable);
        imageView.setImageDrawable(drawable);
        return ti.o_2.a;
    }
}
