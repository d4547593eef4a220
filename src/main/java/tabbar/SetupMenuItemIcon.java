/*
 * Sets a menu item's icon from each Drawable a flow emits. create makes a new instance for each
 * emission, carrying the captured menu item and storing the emitted value in L$0, and
 * invokeSuspend then sets that value as the icon.
 */
package tabbar;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import kotlin.jvm.functions.Function2;

import geomap.CoroutineUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.allevan.lorroren.tabBar.ui.TabBarFragment$setupMenuItem$1", f = "TabBarFragment.kt", l = {}, m = "invokeSuspend")
public final class SetupMenuItemIcon extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MenuItem $menuItem;
    public Object L$0;

    public SetupMenuItemIcon(MenuItem menuItem, Continuation<? super SetupMenuItemIcon> continuation) {
        super(2, (Continuation) continuation);
        this.$menuItem = menuItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Drawable, so the source must emit Drawables or null.
        return ((SetupMenuItemIcon) (Object) create((Drawable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SetupMenuItemIcon setupMenuItemIcon = new SetupMenuItemIcon(this.$menuItem, (Continuation) continuation);
        setupMenuItemIcon.L$0 = obj;
        return (Continuation<Unit>) (Continuation) setupMenuItemIcon;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // A null emission is passed through and clears the menu item's icon.
        this.$menuItem.setIcon((Drawable) this.L$0);
        return Unit.INSTANCE;
    }
}
