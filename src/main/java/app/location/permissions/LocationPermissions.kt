package app.location.permissions

/** The location permissions, as onboarding asks for them: the location service. */
typealias LocationPermissions = locationservice.LocationService

/** The service whose permission lists and PanelDao the request steps use. */
typealias ArchiveErrors = locationservice.DefaultLocationService
