package listeners

/** A component that screens hand events to (resolved from DI by its own interface). */
interface Listener
