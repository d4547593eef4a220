/*
 * Builds the BadgesFeature that BadgesModule registers under BadgesFeature.FEATURE_KEY. Two
 * lookups feed it. The first is a FeatureInitializerProvider under the default Unit qualifier. The
 * second is a condition found under the Condition class with PelvaliaRegisteredCondition.KEY as
 * qualifier. Both are unwrapped with CallResult.getOrThrow, then the feature is constructed with
 * the provider first and the condition second. The caller's parameters are only null-checked.
 */
package badges2;

import injection.ParametersHolder;

import app.badges.BadgesFeature;

import app.utils.CallResult;

import resolution.ComponentResolver;

import com.allevan.core.conditions.ConditionInfo;
import com.allevan.pelvalia.registration.PelvaliaRegisteredCondition;

import conditions.Condition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import navigation.feature.FeatureInitializerProvider;

import java.util.Arrays;

public final class PelvaliaFeatureProvider extends Lambda implements Function2 {
    public static final PelvaliaFeatureProvider INSTANCE = new PelvaliaFeatureProvider();

    public PelvaliaFeatureProvider() {
        super(2);
    }

    @Override
    public final Object invoke(Object $ci, Object args) {
        ComponentResolver $this$bindFeature = (ComponentResolver)$ci;
        ParametersHolder it = (ParametersHolder)args;
        Intrinsics.checkNotNullParameter($this$bindFeature, "$this$bindFeature");
        Intrinsics.checkNotNullParameter(it, "it");
        Object[] initializerParams = new Object[0];
        Unit emptyQualifier = Unit.INSTANCE;
        KClass initializerProviderClass = Reflection.getOrCreateKotlinClass(FeatureInitializerProvider.class);
        Object[] initializerParamsCopy = Arrays.copyOf(initializerParams, 0);
        // An empty ParametersHolder is passed, so the initializer provider is resolved without
        // call-site arguments.
        FeatureInitializerProvider initializerProvider = (FeatureInitializerProvider)CallResult.getOrThrow($this$bindFeature.resolve(initializerProviderClass, emptyQualifier, new ParametersHolder(initializerParamsCopy)));
        Object[] conditionParams = new Object[0];
        PelvaliaRegisteredCondition.Companion.getClass();
        // KEY is the qualifier that tells this Condition lookup apart from other Condition
        // bindings. Changing it changes which binding is found.
        ConditionInfo.Key key = PelvaliaRegisteredCondition.KEY;
        KClass conditionClass = Reflection.getOrCreateKotlinClass(Condition.class);
        Object[] conditionParamsCopy = Arrays.copyOf(conditionParams, 0);
        // The condition is bound under the Condition class with PelvaliaRegisteredCondition.KEY as
        // qualifier. If that key is bound to another Condition type, the cast throws
        // ClassCastException.
        PelvaliaRegisteredCondition condition = (PelvaliaRegisteredCondition)CallResult.getOrThrow($this$bindFeature.resolve(conditionClass, key, new ParametersHolder(conditionParamsCopy)));
        return new BadgesFeature(initializerProvider, condition);
    }
}
