package performerdata

import com.allevan.event.performers.Performer
import kotlinx.coroutines.flow.Flow

/** The performers of the event database (bound by EventModule; read by the performer repository). */
interface PerformerDataSource {
    /** All performers of each event database published, by order (unordered last), then name. */
    fun observeAll(): Flow<List<Performer>>
}
