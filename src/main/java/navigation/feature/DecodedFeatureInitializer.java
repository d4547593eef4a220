package navigation.feature;

import androidx.fragment.app.Fragment;

import com.allevan.lorroren.navigation.layout.RedirectionHash;

/**
 * AbstractFeatureInitializer for the event features, which name their steps after the decoded
 * params: createFragment (or createLayoutData) and getRedirectionHash of the object parseParams
 * returned.
 */
public abstract class DecodedFeatureInitializer extends AbstractFeatureInitializer<Object> {

    /** The screen for the decoded params. */
    public Fragment createFragment(Object params) throws NoSuchMethodException {
        return createLayoutData(params);
    }

    /** The screen for the decoded params, for a feature that names its step so. */
    public Fragment createLayoutData(Object params) throws NoSuchMethodException {
        throw new UnsupportedOperationException(getClass().getName() + " builds no screen");
    }

    /** The hash of the feature and the item the decoded params name. */
    public RedirectionHash getRedirectionHash(Object params) {
        return createRedirectionHash(params);
    }

    /** The hash of the decoded params, for a feature that names its step so. */
    public RedirectionHash createRedirectionHash(Object params) {
        throw new UnsupportedOperationException(getClass().getName() + " builds no redirection hash");
    }

    @Override
    public Fragment buildFragment(Object params) throws NoSuchMethodException {
        return createFragment(params);
    }

    @Override
    public RedirectionHash buildRedirectionHash(Object params) {
        return getRedirectionHash(params);
    }
}
