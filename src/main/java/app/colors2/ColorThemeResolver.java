/*
 * Resolves theme color overrides from a stored ColorTheme. applyConfiguration stores the theme,
 * and each lookup walks the theme's overrides JSON along a list of keys, then decodes the object
 * it reaches. findColor decodes an OverrideColor and picks its dark or light hex string by the
 * current dark mode, while findStatusBar decodes an OverrideStatusBar. getDefaultColors and
 * resolveJsonObject throw an uninitialized-property error while theme is null, so
 * applyConfiguration must run before any lookup.
 */
package app.colors2;

import appearance.DarkModeHelper;

import app.utils.CoreUtils;

import com.allevan.lorroren.color.ColorTheme;
import com.allevan.lorroren.color.ColorsConfiguration;
import com.allevan.lorroren.color.DefaultColors;
import com.allevan.lorroren.color.OverrideColor;
import com.allevan.lorroren.color.OverrideStatusBar;

import logging.Logger2;

import kotlin.jvm.internal.Intrinsics;

import geomap.CoroutineUtils;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

public final class ColorThemeResolver implements ColorResolver {

    public ColorTheme theme;

    @Override
    public final DefaultColors getDefaultColors() {
        ColorTheme theme = this.theme;
        if (theme != null) {
            return theme.defaultColors;
        }
        Intrinsics.throwUninitializedPropertyAccessException("theme");
        throw null;
    }

    @Override
    public final Integer findColor(ArrayList<String> paths) {

        // Stays null when decoding fails, so a malformed override is logged and the method returns
        // null instead of throwing.
        OverrideColor overrideColor = null;
        JsonObject resolveJsonObject = resolveJsonObject(paths);
        if (resolveJsonObject == null) {
            return null;
        }
        try {
            overrideColor = (OverrideColor) kotlinx.serialization.json.Json.Default.decodeFromJsonElement(OverrideColor.Companion.serializer(), resolveJsonObject);
        } catch (Throwable ignore) {
            Logger2.warn(CoroutineUtils.getComponentResolver().getLogger(), "Couldn't extract color from JsonElement " + resolveJsonObject, null, new Object[0], 6);
        }
        if (overrideColor == null) {
            return null;
        }
        // In dark mode a missing dark value falls back to light; in light mode only light is read.
        // For example, with dark null, light set and dark mode on, the light string is parsed.
        boolean isDarkTheme = DarkModeHelper.isDarkMode();
        String str;
        if (isDarkTheme) {
            str = overrideColor.dark;
            if (str != null) {
                return Integer.valueOf(CoreUtils.parseColorHex(str));
            }
            str = overrideColor.light;
            if (str == null) {
                return null;
            }
        } else {
            str = overrideColor.light;
            if (str == null) {
                return null;
            }
        }
        return Integer.valueOf(CoreUtils.parseColorHex(str));
    }

    @Override
    public final OverrideStatusBar findStatusBar(ArrayList<String> paths) {

        // A decoding failure is logged and leaves this null, which is then returned.
        OverrideStatusBar overrideStatusBar = null;
        JsonObject resolveJsonObject = resolveJsonObject(paths);
        if (resolveJsonObject == null) {
            return null;
        }
        try {
            overrideStatusBar = (OverrideStatusBar) kotlinx.serialization.json.Json.Default.decodeFromJsonElement(OverrideStatusBar.Companion.serializer(), resolveJsonObject);
        } catch (Throwable ignore) {
            Logger2.warn(CoroutineUtils.getComponentResolver().getLogger(), "Couldn't extract color style from JsonElement " + resolveJsonObject, null, new Object[0], 6);
        }
        return overrideStatusBar;
    }

    @Override
    public final void applyConfiguration(ColorsConfiguration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.theme = configuration.theme;
    }

    public final JsonObject resolveJsonObject(ArrayList<String> paths) {
        ColorTheme colorTheme = this.theme;
        if (colorTheme == null) {
            Intrinsics.throwUninitializedPropertyAccessException("theme");
            throw null;
        }
        // Without an overrides object, every key path resolves to null.
        JsonObject jsonObject = colorTheme.overrides;
        if (jsonObject == null) {
            return null;
        }
        // Each key goes down one level, so keys [a, b] reach overrides.a.b. A missing key at any
        // step gives null. An empty key list returns the overrides object itself.
        Iterator<String> it = paths.iterator();
        while (it.hasNext()) {
            JsonElement jsonElement = (JsonElement) jsonObject.get(it.next());
            if (jsonElement == null) {
                return null;
            }
            jsonObject = fm.g_2.j(jsonElement);
        }
        return jsonObject;
    }
}
