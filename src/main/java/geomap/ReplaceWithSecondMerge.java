/*
 * Merge function for LoadDataAction that ignores the substituter and the default and returns its
 * third argument, the loaded value. Stored data therefore replaces the default wholesale.
 */
package geomap;

import app.install.UrlSubstituter;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReplaceWithSecondMerge extends Lambda implements Function3 {
    public static final ReplaceWithSecondMerge INSTANCE = new ReplaceWithSecondMerge();

    public ReplaceWithSecondMerge() {
        super(3);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Intrinsics.checkNotNullParameter((UrlSubstituter) obj, "<anonymous parameter 0>");
        return obj3;
    }
}
