/*
 * Function reference to the FilteringPredicate.Tag constructor; the grammar maps the text matched
 * after the TAG keyword through it, so "TAG v2" gives Tag("v2").
 */
package app.filtering2;

import com.allevan.lorroren.filtering.FilteringPredicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class TagFactory extends FunctionReferenceImpl implements Function1 {
    public static final TagFactory INSTANCE = new TagFactory();

    public TagFactory() {
        super(1, FilteringPredicate.Tag.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        return new FilteringPredicate.Tag(str);
    }
}
