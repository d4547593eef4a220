/*
 * Finds the FeatureInitializer for a FeatureInfo, or builds that feature's Fragment straight from
 * the FeatureInfo.
 */
package navigation.feature;

import androidx.fragment.app.Fragment;

import com.allevan.lorroren.navigation.feature.info.FeatureInfo;

public interface FeatureInitializerProvider {
    Fragment createFragment(FeatureInfo featureInfo);

    FeatureInitializer resolveInitializer(FeatureInfo featureInfo);
}
