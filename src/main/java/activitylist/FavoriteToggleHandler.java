/*
 * Click callback for a card's favorite control. It picks add or remove from the card's isFavorite
 * flag and changes the card's membership in the adapter's favorites collection. It then sends a
 * matching analytics event with the card id, the adapter's screen name and the card name through
 * the service scope.
 */
package activitylist;

import android.view.View;

import analytics.event.EventSink;
import analytics.myactivities.AddToMyActivitiesAnalytics;
import analytics.myactivities.RemoveFromMyActivitiesAnalytics;

import app.utils.CoreUtils;

import services.ServiceScope;

import geomap.CoroutineUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FavoriteToggleHandler extends Lambda implements Function1 {
    public final FavoritesAdapter.ViewHolder holder;
    public final ListItem.Card item;

    public FavoriteToggleHandler(FavoritesAdapter.ViewHolder viewHolder, ListItem.Card cardItem) {
        super(1);
        this.holder = viewHolder;
        this.item = cardItem;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        FavoritesAdapter.ViewHolder viewHolder = this.holder;
        ListItem.Card cardItem = this.item;
        String name = cardItem.name;
        viewHolder.getClass();
        // Only an explicit TRUE counts as favorite; a null flag takes the add branch.
        boolean isFavorite = Intrinsics.areEqual(cardItem.isFavorite, Boolean.TRUE);
        FavoritesAdapter favoritesAdapter = viewHolder.adapter;
        ServiceScope serviceScope;
        EventSink eventSink;
        if (isFavorite) {
            // Only the adapter's collection changes here; the card's final isFavorite field stays
            // as it was, so another click on this same card object takes the same branch again.
            favoritesAdapter.favorites.remove(cardItem);
            serviceScope = CoroutineUtils.getServiceScope();
            eventSink = new RemoveFromMyActivitiesAnalytics(cardItem.getItemId(), favoritesAdapter.screenName, name);
        } else {
            favoritesAdapter.favorites.add(cardItem);
            serviceScope = CoroutineUtils.getServiceScope();
            eventSink = new AddToMyActivitiesAnalytics(cardItem.getItemId(), favoritesAdapter.screenName, name);
        }
        // Both branches end at this call, so each click sends exactly one event.
        CoreUtils.applyToService(serviceScope, eventSink);
        return Unit.INSTANCE;
    }
}
