package app.contentversion

import android.content.Context
import buildconfig.BuildConfigProvider
import content.async.ContentStore

/** The content version from the app's content store, for this build. */
class ContentVersionImpl(
    val context: Context,
    val contentStore: ContentStore,
    val buildConfig: BuildConfigProvider,
) : ContentVersion
