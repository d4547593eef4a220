/*
 * Contract for a feature identified by a FeatureKey, which builds its Fragment and its
 * RedirectionHash from JSON parameters that may be null.
 */
package navigation.feature;

import androidx.fragment.app.Fragment;

import com.allevan.lorroren.navigation.feature.info.FeatureKey;
import com.allevan.lorroren.navigation.layout.RedirectionHash;

import kotlinx.serialization.json.JsonElement;

public interface FeatureInitializer {
    Fragment createFragment(JsonElement element);

    FeatureKey getFeatureKey();

    RedirectionHash getRedirectionHash(JsonElement element);
}
