package config

/** The app's remote-state listener (the CMS dispatcher), under the name the application start uses. */
typealias RemoteConfigProvider = app.remotestate.RemoteStateListener
