package wl;

/** Stands for kotlinx.coroutines.CompletedExceptionally (internal): the state of a continuation resumed with a failure. */
public class u {
    public final Throwable cause;
    public final boolean handled;

    public u(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }
}
