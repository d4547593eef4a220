package app.contentversion

/** The version of the content the app runs, as AppModule serves it. */
interface ContentVersion
