/*
 * Specialises ConfigurationHolder to CoreConfiguration, passing null as its only constructor
 * argument.
 */
package app.core;

import app.content.recipe.ConfigurationHolder;

import com.allevan.core.recipe.CoreConfiguration;

public final class CoreConfigHolder extends ConfigurationHolder<CoreConfiguration> {
    public CoreConfigHolder() {
        super(null);
    }
}
