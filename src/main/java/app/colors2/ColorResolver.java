/*
 * Declares what a color source must offer: default colors, a color or status-bar override found by
 * a list of keys, and a way to load configuration.
 */
package app.colors2;

import com.allevan.lorroren.color.ColorsConfiguration;
import com.allevan.lorroren.color.DefaultColors;
import com.allevan.lorroren.color.OverrideStatusBar;

import java.util.ArrayList;

public interface ColorResolver {

    DefaultColors getDefaultColors();
    Integer findColor(ArrayList<String> ids);
    OverrideStatusBar findStatusBar(ArrayList<String> ids);
    void applyConfiguration(ColorsConfiguration configuration);
}
