package app.calrerel;

import app.install.UrlSubstituter;
import app.calrerel.login.CalrerelLoginViewModel;
import app.fenvavio.MemberRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds CalrerelLoginViewModel from a member repository and a URL substituter, in that order.
 * invoke constructs it directly and never reads the descriptor passed to the constructor.
 */
public final class MemberRepositoryFactory extends FunctionReferenceImpl implements Function2 {
    public static final MemberRepositoryFactory INSTANCE = new MemberRepositoryFactory();

    public MemberRepositoryFactory() {
        super(2, CalrerelLoginViewModel.class, "<init>", "<init>(Lcom/allevan/ticketing/providers/calrerel/repository/CalrerelMemberRepository;Lcom/allevan/core/localstorage/LocalStorage;)V", 0);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Intrinsics.checkNotNullParameter((MemberRepository) p0, "p0");
        Intrinsics.checkNotNullParameter((UrlSubstituter) p1, "p1");
        return new CalrerelLoginViewModel((MemberRepository) p0, (UrlSubstituter) p1);
    }
}
