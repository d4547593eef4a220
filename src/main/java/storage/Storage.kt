package storage

import app.install.UrlSubstituter
import app.preferences.PreferenceHelper
import com.allevan.pelvalia.localstorage.PelvaliaState
import kotlinx.coroutines.flow.Flow

/** The synced Pelvalia state of the current project's attendee store, read once or followed. */
class Storage(private val localStorage: UrlSubstituter) {

    private val state get() = PreferenceHelper.of(localStorage.projectContext).state

    /** [block] applied to the state stored now. */
    fun <R> readState(block: (PelvaliaState) -> R): R = block(state.get())

    /** The stored state, then each state stored after it. */
    val flow: Flow<PelvaliaState> get() = state.flow
}
