package app.services

/** The Android services switchboard: switches each service entry as the content's configuration says. */
interface ServiceManager
