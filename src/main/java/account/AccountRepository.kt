package account

import app.install.UrlSubstituter
import app.preferences.PreferenceHelper

/** The attendee's account as this device holds it: once deleted on the server, the stored registration goes too. */
class AccountRepository(private val localStorage: UrlSubstituter) {
    fun clear() = PreferenceHelper.of(localStorage.projectContext).clear()
}
