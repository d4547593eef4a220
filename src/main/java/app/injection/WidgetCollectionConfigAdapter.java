/*
 * Configuration holder for a WidgetCollectionConfiguration, built by passing null to the
 * ConfigurationHolder constructor.
 */
package app.injection;

import app.content.recipe.ConfigurationHolder;

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration;

public final class WidgetCollectionConfigAdapter extends ConfigurationHolder<WidgetCollectionConfiguration> {
    public WidgetCollectionConfigAdapter() {
        super(null);
    }
}
