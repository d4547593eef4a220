/*
 * Interface through which a feature reaches its host: a navigator typed AuthorizationStatusFlow, a
 * PanelConfig, and a suspending lookup that returns a Boolean flow for an activity.
 */
package app.config;

import androidx.fragment.app.FragmentActivity;

import app.config.AuthorizationStatusFlow;
import panel.config.PanelConfig;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface AppFeatureHost {
    AuthorizationStatusFlow getNavigator();

    PanelConfig getConfig();

    Object observeFlag(FragmentActivity viewCreatorCompat, Continuation<? super Flow<Boolean>> continuation);
}
