/*
 * Base for feature initializers that turn JSON feature parameters into a typed object T, then into
 * a Fragment or a RedirectionHash. Subclasses supply parseParams, buildFragment and
 * buildRedirectionHash. createFragment treats null JSON as MissingParametersException and any
 * parse failure as ParameterDecodeException, and rethrows these and builder failures unchecked.
 * getRedirectionHash logs parse or build errors instead of throwing and falls back to a hash
 * holding only the feature key.
 */
package navigation.feature;

import androidx.fragment.app.Fragment;

import com.allevan.lorroren.navigation.layout.RedirectionHash;


import geomap.CoroutineUtils;

import kotlinx.serialization.json.JsonElement;

import logging.Logger2;

import navigation.feature.FeatureInitializerException.MissingParametersException;
import navigation.feature.FeatureInitializerException.ParameterDecodeException;
import navigation.feature.FeatureInitializerException.UnsupportedParametersException;

public abstract class AbstractFeatureInitializer<T> implements FeatureInitializer {
    public abstract Fragment buildFragment(T params) throws NoSuchMethodException, MissingParametersException, UnsupportedParametersException, ParameterDecodeException;

    public abstract RedirectionHash buildRedirectionHash(T params) throws MissingParametersException;

    @Override
    public Fragment createFragment(JsonElement featureParams) {
        try {
            if (featureParams == null) {
                throw new MissingParametersException();
            }
            Object params;
            try {
                params = parseParams(featureParams);
            } catch (Throwable th) {
                throw new ParameterDecodeException(featureParams);
            }
            // The cast to T is unchecked because of erasure; a wrong type would only fail inside
            // buildFragment.
            return buildFragment((T) params);
        } catch (Throwable thrown) {
            // FeatureInitializerException subtypes extend Throwable, not Exception, so they are
            // checked. sneakyThrow lets them leave a method whose interface declares no
            // exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final RedirectionHash getRedirectionHash(JsonElement featureParams) {
        if (featureParams == null) {
            // Missing parameters are not an error here: the result carries just the feature key
            // and null.
            return new RedirectionHash(getFeatureKey(), null);
        }
        RedirectionHash redirectionHashBuildRedirectionHash;
        try {
            redirectionHashBuildRedirectionHash = buildRedirectionHash(parseParams(featureParams));
        } catch (Throwable th) {
            Logger2.log(CoroutineUtils.getComponent().getLogger(), "Error parsing FeatureParams " + featureParams, th, new Object[0], 2);
            redirectionHashBuildRedirectionHash = new RedirectionHash(getFeatureKey(), null);
        }
        return redirectionHashBuildRedirectionHash;
    }

    public abstract T parseParams(JsonElement featureParams) throws ParameterDecodeException;

    // Rethrows any throwable, including checked ones, without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is erased at runtime, so no check happens. The RuntimeException return
        // type only lets callers write throw sneakyThrow(...); the method never returns.
        throw (E) thrown;
    }
}
