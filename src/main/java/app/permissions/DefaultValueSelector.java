/*
 * Acts as PermissionsProperty's merger: it returns its third argument, the decoded set or the
 * default when nothing is stored, and checks only the substituter for null.
 */
package app.permissions;

import app.install.UrlSubstituter;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultValueSelector extends Lambda implements Function3 {

    public static final DefaultValueSelector INSTANCE = new DefaultValueSelector();

    public DefaultValueSelector() {
        super(3);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Intrinsics.checkNotNullParameter((UrlSubstituter) obj, "<anonymous parameter 0>");
        return obj3;
    }
}
