package qualifiers;

import kotlin.Unit;

/** The qualifier of an unqualified binding: Unit. */
public final class NoQualifier {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private NoQualifier() {
    }
}
