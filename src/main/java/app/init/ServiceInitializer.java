package app.init;

/**
 * Startup hook whose only effect is the two lookups; both results are discarded.
 */
public final class ServiceInitializer implements startup.ArchiveErrors.Initializer {
    @Override
    public final void initialize() {
        // Touches InitComponent's static state and resolves its registered instance.
        common.ArchiveErrors archiveErrors = InitComponent.archiveErrors;
        InitComponent component = e5.d_2.c().b(InitComponent.class);
    }
}
