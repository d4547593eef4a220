package recipe

import app.content.recipe.ConfigurationHolder
import com.allevan.event.recipe.EventConfiguration

/** The event configuration the event recipe applied last (EventConfigurationHolder). */
class SettingsStore : ConfigurationHolder<EventConfiguration>(null)
