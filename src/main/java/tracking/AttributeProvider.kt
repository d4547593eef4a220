package tracking

/** What an event's per-provider titles are keyed by: each analytics provider is one. */
interface AttributeProvider
