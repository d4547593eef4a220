/*
 * Creates an onboarding page fragment from its page info. The LayoutFactory is resolved from the
 * global component resolver with the page's key as qualifier, so different keys select different
 * factories. That factory then builds the layout from the page's id and params. Lookup failures
 * and the factory's decoding and missing-parameter exceptions propagate to the caller.
 */
package app.onboarding2;

import app.utils.CallResult;

import com.allevan.lorroren.onboarding.pages.OnboardingPageInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import geomap.CoroutineUtils;

import kotlin.reflect.KClass;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import java.util.Arrays;

import navigation.feature.FeatureInitializerException;

import onboarding.OnboardingPageFragment;

import onboarding.feature.BaseLayoutFactory;
import onboarding.feature.LayoutFactory;

public final class OnboardingPageBuilder {
    public static OnboardingPageFragment createPage(OnboardingPageInfo pageInfo) throws NoSuchMethodException, FeatureInitializerException.ParameterDecodeException, BaseLayoutFactory.LayoutException.DecodingException, BaseLayoutFactory.LayoutException.MissingParamsException {
        Intrinsics.checkNotNullParameter(pageInfo, "pageInfo");
        ComponentResolver componentResolver = CoroutineUtils.getComponentResolver();
        Object[] objArr = new Object[0];
        KClass kClass = Reflection.getOrCreateKotlinClass(LayoutFactory.class);
        Object[] argsCopy = Arrays.copyOf(objArr, 0);
        return ((LayoutFactory) CallResult.getOrThrow(componentResolver.get(kClass, pageInfo.getKey(), new ParametersHolder(argsCopy)))).createLayout(pageInfo.getId(), pageInfo.getParams());
    }
}
