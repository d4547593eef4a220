/*
 * Turns each emitted Drawable into a map marker for one feature. emit resolves a marker colour and
 * a glyph colour from the feature's style or from the theme. It then draws either a pin with the
 * glyph on it or a small ringed dot. Next it removes every marker already linked to the feature in
 * the fragment's addFeatureMarker map and records the new marker there. For a selected feature the
 * pin is drawn at double size and the new marker is stored in computeZoomLevel. Any other style
 * type draws nothing and leaves existing markers untouched.
 */
package geomap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import app.recipe2.ThemeConfig;
import app.recipe2.ThemeHolder;
import app.utils.ColorResolver;
import app.utils.CoreUtils;
import app.utils.LayoutHelpers;
import kotlin.Unit;
import ui.UiUtils;
import services.ServiceScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import geomap.MapCalls;
import com.allevan.lorroren.color.Color;
import com.allevan.maps.geomap.data.MapData;
import com.allevan.newyorkcomiccon.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class PinBitmapCollector<T> implements FlowCollector {
    public final GeoMapFragment fragment;
    public final MapData.Style style;
    /**
     * When set, doubles the native pin size and makes the new marker the fragment's
     * computeZoomLevel.
     */
    public final boolean selected;
    public final MapData.Feature feature;
    public final GoogleMap googleMap;

    public PinBitmapCollector(GeoMapFragment geoMapFragment, MapData.Style style, boolean z, MapData.Feature feature, GoogleMap googleMap) {
        this.fragment = geoMapFragment;
        this.style = style;
        this.selected = z;
        this.feature = feature;
        this.googleMap = googleMap;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        int intValue;
        Drawable drawable = (Drawable) obj;
        GeoMapFragment geoMapFragment = this.fragment;
        Context context = geoMapFragment.requireContext();
        MapData.Style style = this.style;
        Color color;
        // The style's own marker colour wins. Without a style or a marker colour, the theme's
        // marker colour keys are resolved together with the default theme's text colour.
        if (style != null && (color = style.markerColor) != null) {
            intValue = CoreUtils.resolveColor(color);
        } else {
            ThemeConfig themeConfig = ThemeConfig.defaults();
            themeConfig.getClass();
            ServiceScope scope = CoroutineUtils.getScope();
            ArrayList keys = new ArrayList(ThemeHolder.config.colorsFor("marker"));
            ThemeConfig.Companion.getClass();
            intValue = ColorResolver.resolve(scope, keys, themeConfig.colors.text);
        }
        int i2 = intValue;
        Color color2;
        // The glyph colour follows the same rule, using the glyph keys and the default theme's
        // background colour.
        if (style != null && (color2 = style.glyphColor) != null) {
            intValue = CoreUtils.resolveColor(color2);
        } else {
            ThemeConfig themeConfig2 = ThemeConfig.defaults();
            themeConfig2.getClass();
            ServiceScope scope2 = CoroutineUtils.getScope();
            ArrayList keys2 = new ArrayList(ThemeHolder.config.colorsFor("glyph"));
            ThemeConfig.Companion.getClass();
            intValue = ColorResolver.resolve(scope2, keys2, themeConfig2.colors.background);
        }
        int i3 = intValue;
        String type = style != null ? style.type : null;
        // Only the styles nativePin and dot produce a bitmap. A null style gives a null type and
        // therefore no marker.
        boolean a = Intrinsics.areEqual(type, "nativePin");
        boolean z = this.selected;
        BitmapDescriptor descriptor = null;
        Bitmap bitmap = null;
        if (a) {
            // A missing glyph drawable falls back to the circle drawable.
            if (drawable == null) {
                drawable = context.getResources().getDrawable(R.drawable.circle, null);
                Intrinsics.checkNotNull(drawable);
            }
            Drawable drawable2 = context.getResources().getDrawable(R.drawable.base_pin, null);
            Intrinsics.checkNotNull(drawable2);
            // Selected pins use factor 2. An unselected pin is 38x54 dp with a 16 dp glyph, while
            // a selected one is 76x108 dp with a 32 dp glyph.
            int i4 = z ? 2 : 1;
            int dpToPx = UiUtils.dpToPx(38) * i4;
            int dpToPx2 = UiUtils.dpToPx(54) * i4;
            int dpToPx3 = UiUtils.dpToPx(16) * i4;
            // Horizontal offset that centres the glyph: half the pin width minus half the glyph
            // width. That is about 11 dp when unselected (19 − 8), computed in whole pixels.
            int i5 = (dpToPx / 2) - (dpToPx3 / 2);
            int dpToPx4 = UiUtils.dpToPx(12) * i4;
            Bitmap bitmap2 = LayoutHelpers.toBitmap(drawable2, dpToPx, dpToPx2);
            Paint paint = new Paint();
            // SRC_ATOP tints every opaque pixel of the pin with the marker colour while keeping
            // its transparency.
            paint.setColorFilter(new PorterDuffColorFilter(i2, PorterDuff.Mode.SRC_ATOP));
            Bitmap bitmap3 = LayoutHelpers.toBitmap(drawable, dpToPx3, dpToPx3);
            Paint paint2 = new Paint();
            paint2.setColorFilter(new PorterDuffColorFilter(i3, PorterDuff.Mode.SRC_ATOP));
            // The result takes the pin bitmap's size and pixel config. The pin is drawn first and
            // the glyph is drawn over it.
            Bitmap createBitmap = Bitmap.createBitmap(bitmap2.getWidth(), bitmap2.getHeight(), bitmap2.getConfig());
            Canvas canvas = new Canvas(createBitmap);
            canvas.drawBitmap(bitmap2, 0.0f, 0.0f, paint);
            canvas.drawBitmap(bitmap3, i5, dpToPx4, paint2);
            Intrinsics.checkNotNullExpressionValue(createBitmap, "combinedBitmap");
            bitmap = createBitmap;
        } else if (Intrinsics.areEqual(type, "dot")) {
            Drawable drawable3 = context.getResources().getDrawable(R.drawable.circle, null);
            Intrinsics.checkNotNull(drawable3);
            // Dot style: a 12 dp circle is tinted white (-1 is opaque white), and a circle 8 px
            // smaller, tinted the marker colour, is drawn 4 px in from each edge. This leaves a 4
            // px white ring, and the size is not doubled for a selected feature.
            int dpToPx5 = UiUtils.dpToPx(12);
            int i6 = dpToPx5 - 8;
            Bitmap bitmap4 = LayoutHelpers.toBitmap(drawable3, dpToPx5, dpToPx5);
            Paint paint3 = new Paint();
            paint3.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_ATOP));
            Bitmap bitmap5 = LayoutHelpers.toBitmap(drawable3, i6, i6);
            Paint paint4 = new Paint();
            paint4.setColorFilter(new PorterDuffColorFilter(i2, PorterDuff.Mode.SRC_ATOP));
            Bitmap createBitmap2 = Bitmap.createBitmap(bitmap4.getWidth(), bitmap4.getHeight(), bitmap4.getConfig());
            Canvas canvas2 = new Canvas(createBitmap2);
            canvas2.drawBitmap(bitmap4, 0.0f, 0.0f, paint3);
            canvas2.drawBitmap(bitmap5, 4.0f, 4.0f, paint4);
            Intrinsics.checkNotNullExpressionValue(createBitmap2, "combinedBitmap");
            bitmap = createBitmap2;
        }
        // Without a bitmap there is no descriptor, and the marker update below is skipped.
        if (bitmap != null) {
            descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        }
        if (descriptor != null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(descriptor);
            MapData.Feature feature = this.feature;
            markerOptions.position(feature.geometry.position());
            markerOptions.title(feature.properties.name);
            // addFeatureMarker maps each live Marker to its feature. All markers for this feature
            // are collected first and removed afterwards, so the key set is not changed while it
            // is being iterated.
            LinkedHashMap map = geoMapFragment.addFeatureMarker;
            Iterable keySet = map.keySet();
            ArrayList arrayList = new ArrayList();
            for (Object obj5 : keySet) {
                if (Intrinsics.areEqual(map.get((Marker) obj5), feature)) {
                    arrayList.add(obj5);
                }
            }
            // Remove the markers already shown for this feature
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Marker oldMarker = (Marker) it.next();
                oldMarker.getClass();
                try {
                    // Removes the marker from the map and its entry from addFeatureMarker.
                    MapCalls.remove(oldMarker);
                    map.remove(oldMarker);
                } catch (RemoteException e2) {
                    // A RemoteException from the map call is rethrown unchecked as
                    // RuntimeRemoteException.
                    throw new RuntimeRemoteException(e2);
                }
            }
            GoogleMap googleMap = this.googleMap;
            googleMap.getClass();
            Marker newMarker = null;
            try {
                Marker markerDelegate = MapCalls.addMarker(googleMap, markerOptions);
                // Only a non-null marker is recorded, so addFeatureMarker never gains a null key.
                if (markerDelegate != null) {
                    newMarker = markerDelegate;
                }
            } catch (RemoteException e2) {
                throw new RuntimeRemoteException(e2);
            }
            if (newMarker != null) {
                map.put(newMarker, feature);
                if (z) {
                    geoMapFragment.computeZoomLevel = newMarker;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
