package content.async

/** The app's content store as the root layout waits on it: the project tags of the applied contents. */
interface AsyncContentManager : TagProvider
