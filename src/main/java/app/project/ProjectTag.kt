package app.project

/** The project tags of the app's contents, as the root layout waits on them. */
typealias ProjectTag = content.async.TagProvider
