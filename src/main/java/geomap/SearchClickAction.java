/*
 * Action on a View that opens the search action configured in GeoMapLayoutData.Search. It uses the
 * DialogBuilder held in the fragment's mapDataProvider, with the fragment as host.
 */
package geomap;

import android.view.View;

import com.allevan.maps.geomap.GeoMapLayoutData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;
import dialogs.DialogBuilder;

public final class SearchClickAction extends Lambda implements Function1 {
    public final GeoMapFragment fragment;
    public final GeoMapLayoutData.Search search;

    public SearchClickAction(GeoMapFragment geoMapFragment, GeoMapLayoutData.Search search) {
        super(1);
        this.fragment = geoMapFragment;
        this.search = search;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        KProperty<Object>[] kPropertyArr = GeoMapFragment.propertyDelegates;
        GeoMapFragment geoMapFragment = this.fragment;
        ((DialogBuilder) geoMapFragment.mapDataProvider.getValue()).open(this.search.action, geoMapFragment, null);
        return Unit.INSTANCE;
    }
}
