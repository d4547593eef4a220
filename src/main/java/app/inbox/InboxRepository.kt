package app.inbox

import com.allevan.lorroren.inbox.Notifications
import kotlinx.coroutines.flow.Flow

/** Where the inbox's notifications come from (the inbox API). */
interface InboxRepository {
    /** The notifications at [url]: one value, or the flow fails. */
    fun getNotifications(url: String): Flow<Notifications>
}
