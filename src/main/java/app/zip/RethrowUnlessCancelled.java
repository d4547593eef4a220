/*
 * Error callback that returns Unit for null and CancellationException inputs. Any other Throwable,
 * checked ones included, is rethrown unchanged through the generic cast in rethrowUnchecked.
 */
package app.zip;

import java.util.concurrent.CancellationException;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Rethrows the given error unless it is null or a cancellation.
 */
public final class RethrowUnlessCancelled extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final RethrowUnlessCancelled INSTANCE = new RethrowUnlessCancelled();

    public RethrowUnlessCancelled() {
        super(1);
    }

    @Override
    public final Unit invoke(Throwable error) {
        try {
            // Subclasses of CancellationException are swallowed as well, since instanceof matches
            // them.
            if (error != null && !(error instanceof CancellationException)) {
                throw error;
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // The deliberate throw above lands here and leaves through rethrowUnchecked, so
            // checked throwables escape without a throws clause.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
