/*
 * Typed ConfigurationHolder for LocationConfiguration whose constructor always passes null to the
 * base class.
 */
package app.location;

import com.allevan.core.location.recipe.LocationConfiguration;

import app.content.recipe.ConfigurationHolder;

public final class LocationConfigurationHolder extends ConfigurationHolder<LocationConfiguration> {

    public LocationConfigurationHolder() {
        super(null);
    }

}
