/*
 * Contract for the object that drives onboarding: it exposes the current OnboardingSequence,
 * navigates to a Destination given an origin string and an async flag, and returns a Fragment. It
 * also nests the error type whose message reports that no page or feature could be retrieved for
 * an OnboardingContext. OnboardingModule binds this interface to a provider built by
 * OnboardingStateFactory.
 */
package onboarding2;

import androidx.fragment.app.Fragment;
import com.allevan.lorroren.onboarding.OnboardingContext;
import com.allevan.lorroren.onboarding.OnboardingSequence;
import destination.Destination;
import fj.k;

public interface OnboardingHost {

    OnboardingSequence getSequence();
    void navigateTo(Destination destination, String origin, boolean async);

    Fragment getFragmentManager();

    /**
     * Extends Throwable directly rather than Exception, so a catch (Exception e) block does not
     * catch these errors.
     */
    abstract class OnboardingException extends Throwable {
        public static final class NoPageNoFeatureException extends OnboardingException {
            public final OnboardingContext context;
            public NoPageNoFeatureException(OnboardingContext context) {
                super();
                k.e(context, "context");
                this.context = context;
            }


            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof NoPageNoFeatureException)) return false;
                NoPageNoFeatureException other = (NoPageNoFeatureException) o;
                if (!k.a(context, other.context)) return false;
                return true;
            }

            @Override
            public String getMessage() {
                // The superclass here is OnboardingException, so the message reads like
                // "[OnboardingException] Couldn't retrieve Page nor Feature <context>."
                Class superclass = NoPageNoFeatureException.class.getSuperclass();
                return "[" + (superclass != null ? superclass.getSimpleName() : null) + "] Couldn't retrieve Page nor Feature " + context + ".";
            }

            @Override
            public int hashCode() {
                // The hash is taken from context alone, matching equals, which looks only at
                // context.
                return context.hashCode();
            }

            @Override
            public String toString() {
                return "NoPageNoFeatureException(context=" + context + ")";
            }
        }
    }
}
