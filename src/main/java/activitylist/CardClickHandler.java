/*
 * Click callback for a card view: it only checks that the clicked view is non-null, then passes
 * its stored card to the adapter's onClick function, so the callback sees the card rather than the
 * view.
 */
package activitylist;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardClickHandler extends Lambda implements Function1 {
    public final FavoritesAdapter owner;
    public final ListItem.Card item;

    public CardClickHandler(FavoritesAdapter favoritesAdapter, ListItem.Card cardItem) {
        super(1);
        this.owner = favoritesAdapter;
        this.item = cardItem;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        this.owner.onClick.invoke(this.item);
        return Unit.INSTANCE;
    }
}
