/*
 * A Kotlin function reference to the one-argument BadgesViewModel constructor, shared through
 * INSTANCE.
 */
package badges2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import badges.data.BadgesRepository;

public final class BadgesRepositoryConstructor extends FunctionReferenceImpl implements Function1 {
    public static final BadgesRepositoryConstructor INSTANCE = new BadgesRepositoryConstructor();

    public BadgesRepositoryConstructor() {
        super(1, BadgesViewModel.class, "<init>", "<init>(Lcom/allevan/pelvalia/badges/data/BadgesRepository;)V", 0);
    }

    @Override
    public final Object invoke(Object arg) {
        // The cast throws ClassCastException when the argument is not a BadgesRepository, and the
        // next line rejects a null argument.
        BadgesRepository p0 = (BadgesRepository)arg;
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new BadgesViewModel(p0);
    }
}
