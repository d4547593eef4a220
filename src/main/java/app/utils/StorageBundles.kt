package app.utils

import app.install.InstallationIdentity
import app.install.LocalStorageBackend
import app.install.LocalStorageScope
import app.install.StoreAdapter

/** The installation's own scope ("@") in [storage]: where device state such as the current regions is kept. */
fun storageBundle(storage: LocalStorageBackend): LocalStorageScope = StoreAdapter(InstallationIdentity(storage))
