/*
 * Selector that returns the decoded value as it is and ignores the default, because
 * OnboardingStateProvider has already swapped in its default before calling g.
 */
package onboarding2;

import ej.q_2;
import fj.k;
import fj.l_2;
import app.install.UrlSubstituter;

public final class DefaultValueSelector extends l_2 implements q_2 {

    public static final DefaultValueSelector INSTANCE = new DefaultValueSelector();

    public DefaultValueSelector() {
        super(3);
    }

    @Override
    public Object g(Object scope, Object defaultValue, Object value) {
        k.e((UrlSubstituter) scope, "<anonymous parameter 0>");
        return value;
    }


}
