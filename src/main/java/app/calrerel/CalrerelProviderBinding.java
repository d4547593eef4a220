/*
 * Resolves SecretsProvider with the Unit key and an empty parameter holder, unwraps it and looks
 * up "calrerelApi" in its values map. The secret's value only gates creation; the page is built
 * with no arguments. Every failure leaves through rethrow with its original type, whether from the
 * lookup, the cast or the missing secret.
 */
package app.calrerel;

import app.calrerel.login.CalrerelLoginOnboardingPage;

import app.utils.CallResult;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import secrets.SecretsProvider;
import secrets.SecretMissingException;

/**
 * Provider factory for the Calrerel login onboarding page. It succeeds only when ApiSecrets holds
 * a "calrerelApi" value.
 */
public final class CalrerelProviderBinding extends Lambda implements Function2 {

    /**
     * Shared instance; it holds no state, so one serves every request.
     */
    public static final CalrerelProviderBinding INSTANCE = new CalrerelProviderBinding();

    public CalrerelProviderBinding() {
        super(2);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        try {
            Intrinsics.checkNotNullParameter((ComponentResolver) p0, "$this$bindProvider");
            Intrinsics.checkNotNullParameter((ParametersHolder) p1, "it");

            Object[] emptyArray = new Object[0];

            KClass apiSecretsRef = Reflection.getOrCreateKotlinClass(SecretsProvider.class);

            Unit key = Unit.INSTANCE;

            // Copying an empty array gives an empty holder, so no parameters go with the
            // SecretsProvider lookup.
            ParametersHolder nullParams = new ParametersHolder(Arrays.copyOf(emptyArray, 0));

            Object apiSecretsResult = CallResult.unwrap(((ComponentResolver) p0).get(apiSecretsRef, key, nullParams));

            SecretsProvider apiSecrets = (SecretsProvider) apiSecretsResult;

            // The onboarding page is only provided when the Calrerel API secret is configured.
            String apiKey = (String) apiSecrets.values.get("calrerelApi");
            if (apiKey == null) {
                throw new SecretMissingException("calrerelApi secret missing");
            } else {
                return new CalrerelLoginOnboardingPage();
            }
        } catch (Throwable thrown) {
            // Rethrowing unchanged means callers see SecretMissingException or the resolver's own
            // error, not a wrapper.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
