package ti;

/** Stands for kotlin.Unit, whose INSTANCE the files call a. */
public final class o_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private o_2() {
    }
}
