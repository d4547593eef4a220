/*
 * Builds an onboarding page fragment from a page id and optional JSON parameters, reporting
 * missing or undecodable parameters through the declared exceptions.
 */
package onboarding.feature;

import kotlinx.serialization.json.JsonElement;

import navigation.feature.FeatureInitializerException;

import onboarding.OnboardingPageFragment;

public interface LayoutFactory {
    OnboardingPageFragment createLayout(String pageId, JsonElement jsonElement) throws NoSuchMethodException, FeatureInitializerException.ParameterDecodeException, BaseLayoutFactory.LayoutException.DecodingException, BaseLayoutFactory.LayoutException.MissingParamsException;
}
