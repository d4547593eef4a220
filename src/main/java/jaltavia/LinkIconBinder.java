/*
 * Applies each icon that a row's icon flow emits to that row's image button. The adapter creates
 * one per bind and collects the flow with it in its scope. For each emission, create copies the
 * captured item, button and holder into a new instance that holds the emitted value, and
 * invokeSuspend then applies it. Whether a tint is applied depends on the item's shouldColor flag
 * and on the holder's button style.
 */
package jaltavia;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageButton;

import app.recipe2.ThemeConfig;
import app.utils.ColorResolver;

import kotlin.jvm.functions.Function2;

import geomap.CoroutineUtils;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.allevan.lorroren.widgets.ui.linkscollectionwidget.JaltaViaAdapter$LinkItemViewHolder$bind$2$1", f = "JaltaViaAdapter.kt", l = {}, m = "invokeSuspend")
public final class LinkIconBinder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppCompatImageButton $this_apply;
    public final JaltaViaAdapter.LinkItem $linkItem;
    public final JaltaViaAdapter.LinkItemViewHolder this$0;
    // The emitted Drawable for this invocation, possibly null, set by create.
    public Object L$0;

    public LinkIconBinder(JaltaViaAdapter.LinkItem linkItem, AppCompatImageButton appCompatImageButton, JaltaViaAdapter.LinkItemViewHolder linkItemViewHolder, Continuation<? super LinkIconBinder> continuation) {
        super(2, (Continuation) continuation);
        this.$linkItem = linkItem;
        this.$this_apply = appCompatImageButton;
        this.this$0 = linkItemViewHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Drawable, so the flow must emit Drawables or null.
        return ((LinkIconBinder) (Object) create((Drawable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        LinkIconBinder linkIconBinder = new LinkIconBinder(this.$linkItem, this.$this_apply, this.this$0, (Continuation) continuation);
        linkIconBinder.L$0 = obj;
        return (Continuation<Unit>) (Continuation) linkIconBinder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        Drawable drawable = (Drawable) this.L$0;
        // Only a non-null icon on a tinted item gets a filter, using the button style's icon
        // colour keys with the default theme's text colour as the alternative. SRC_ATOP paints
        // that colour over the icon's visible pixels and keeps the icon's shape.
        if (this.$linkItem.shouldColor && drawable != null) {
            app.recipe2.ThemeHolder.Widgets.JaltaVia.Button themeConfig = this.this$0.style.button;
            themeConfig.getClass();
            resolution.ComponentResolver injector = CoroutineUtils.getInjector();
            ArrayList iconColorKeys = themeConfig.colorKeys("icon");
            ThemeConfig.Companion.getClass();
            this.$this_apply.setColorFilter(ColorResolver.resolveColor(injector, iconColorKeys, ThemeConfig.defaults().colors.text), PorterDuff.Mode.SRC_ATOP);
        }
        // This runs for null too, so a null emission leaves the button without an image.
        this.$this_apply.setImageDrawable(drawable);
        return Unit.INSTANCE;
    }
}
