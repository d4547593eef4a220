/*
 * The holder for `ServicesConfiguration`, whose base holder constructor is given null as its
 * starting argument.
 */
package app.services;

import app.content.recipe.ConfigurationHolder;

import com.allevan.core.services.manager.ServicesConfiguration;

public final class ServicesConfigurationHolder extends ConfigurationHolder<ServicesConfiguration> {

    public ServicesConfigurationHolder() {
        super(null);
    }
}
