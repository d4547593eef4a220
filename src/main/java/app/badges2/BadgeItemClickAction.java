/*
 * Click callback built for each bound row. It holds the adapter and one badge. When invoked with
 * the clicked view, it null-checks the view, passes that badge to the adapter's onItemClick and
 * returns Unit.
 */
package app.badges2;

import android.view.View;

import badges2.BadgeViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BadgeItemClickAction extends Lambda implements Function1 {
    public final BadgeAdapter adapter;
    public final BadgeViewData badge;

    public BadgeItemClickAction(BadgeAdapter adapter, BadgeViewData badge) {
        super(1);
        this.adapter = adapter;
        this.badge = badge;
    }

    @Override
    public final Object invoke(Object v) {
        Intrinsics.checkNotNullParameter((View) v, "it");
        this.adapter.onItemClick.invoke(this.badge);
        return Unit.INSTANCE;
    }
}
