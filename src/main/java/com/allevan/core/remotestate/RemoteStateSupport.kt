package com.allevan.core.remotestate

import app.install.LocalStorageScope
import app.install.UrlSubstituter
import resolution.DependencyProvider

/** The installation's own storage scope (not a project's): where the app entries are kept. */
internal val UrlSubstituter.appContext: LocalStorageScope
    get() = storageReader

internal operator fun <T> DependencyProvider<T>.invoke(): T = get()
