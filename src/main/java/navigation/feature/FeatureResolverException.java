/*
 * Checked error for a FeatureKey that has no matching initializer. The key must be non-null and
 * appears in the message through its string form.
 */
package navigation.feature;

import com.allevan.lorroren.navigation.feature.info.FeatureKey;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureResolverException extends Throwable {

    public final FeatureKey key;

    public FeatureResolverException(FeatureKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public final String getMessage() {
        return "[FeatureResolverException] Couldn't find Initializer associated with key " + key + ".";
    }
}
