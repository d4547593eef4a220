package binding

/** How a binding hands out its instance: SINGLETON builds it once, PROVIDER on every lookup. */
enum class ComponentKind { SINGLETON, PROVIDER }
