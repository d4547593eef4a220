/*
 * Keeps a set of favorite item ids in local storage and reports each change to a remote-state
 * listener. Reads and writes go through the storage property of the data store on the
 * UrlSubstituter fetched through the provider on every access, so the class itself holds no copy
 * of the ids. Add and remove check membership first, store a new set with the id added or removed,
 * then send the listener the set read back from storage, tagged with 1. A duplicate add or the
 * removal of an absent id returns early and touches neither storage nor the listener.
 */
package performers2;

import kotlin.collections.SetsKt;

import resolution.DependencyProvider;

import favorites.FavoriteItem;
import favorites.FavoritesCollection;

import app.install.LocalStorageProperty;
import app.install.UrlSubstituter;

import app.event.MyItemsStateEntry;

import java.util.Set;

import kotlinx.coroutines.flow.Flow;

import app.remotestate.RemoteStateListener;

import storage.DataStores;

public final class FavoriteStore implements FavoritesCollection<String> {
    public static final Companion Companion = new Companion();
    public final RemoteStateListener repository;
    public final DependencyProvider<UrlSubstituter> provider;

    public FavoriteStore(RemoteStateListener repository, DependencyProvider<UrlSubstituter> preferences) {
        this.repository = repository;
        this.provider = preferences;
    }

    @Override
    public final Flow<Set<String>> getItemsFlow() {
        // Unlike getItemIds, this hands out the property's flow, so collectors see later stored
        // sets and not only the current one.
        return DataStores.from(getPreferences().dataStore).getStorageProperty().getFlow();
    }

    @Override
    public final Set<String> getItemIds() {
        return (Set) DataStores.from(getPreferences().dataStore).getStorageProperty().getValue();
    }

    @Override
    public final boolean isFavorite(FavoriteItem<String> item) {
        return containsItemId(item.getItemId());
    }

    @Override
    public final void addItem(FavoriteItem<String> item) {
        if (isFavorite(item)) {
            return;
        }
        LocalStorageProperty storageProperty = DataStores.from(getPreferences().dataStore).getStorageProperty();
        // SetsKt.plus returns a new set, so the stored value is replaced rather than mutated in
        // place.
        storageProperty.setValue(SetsKt.plus((Set) storageProperty.getValue(), item.getItemId()));
        // The ids are read again after the write, so the listener receives what storage now holds.
        this.repository.onEntryChanged(new MyItemsStateEntry(getItemIds(), 1));
    }

    @Override
    public final void removeItem(FavoriteItem<String> item) {
        if (!isFavorite(item)) {
            return;
        }
        LocalStorageProperty storageProperty = DataStores.from(getPreferences().dataStore).getStorageProperty();
        storageProperty.setValue(SetsKt.minus((Set) storageProperty.getValue(), item.getItemId()));
        this.repository.onEntryChanged(new MyItemsStateEntry(getItemIds(), 1));
    }

    public final UrlSubstituter getPreferences() {
        // Goes through the provider with an empty argument array each time it is called.
        return (UrlSubstituter) DependencyProvider.get(this.provider, new Object[0]);
    }

    @Override
    public final boolean containsItemId(String itemId) {
        return getItemIds().contains(itemId);
    }

    public static final class Companion {
    }
}
