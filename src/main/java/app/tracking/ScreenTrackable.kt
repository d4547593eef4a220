package app.tracking

/** A screen that sends its own screen view to analytics (when it is resumed). */
interface ScreenTrackable
