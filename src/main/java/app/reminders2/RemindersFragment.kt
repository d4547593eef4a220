package app.reminders2

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.config.AppFeatureHost
import app.install.UrlSubstituter
import app.projects.util.NorriTiaUtils
import app.localization.Translator
import app.notifications.NotificationChannelChecker
import app.reminders.ReminderCallback
import app.utils.CallResult
import com.allevan.event.reminders.RemindersLayoutData
import com.allevan.lorroren.navigation.layout.RedirectionHash
import geomap.getResolver
import injection.ParametersHolder
import kotlinx.coroutines.flow.first
import recipe.SettingsStore
import serialization.codec.Codec
import serialization.codec.decodeFromString
import ui.fragment.BaseFragment
import kotlin.reflect.KProperty

/**
 * The "Event.ScheduleReminders" screen: one radio row per reminder interval of the event
 * configuration, the stored one checked. Picking a row asks for the notification permission and
 * hands the minutes to the ReminderCallback; while notifications are off, a row above offers the
 * system notification settings.
 */
class RemindersFragment(data: RemindersLayoutData?) : BaseFragment<RemindersLayoutData>(data) {
    constructor() : this(null)

    private lateinit var root: LinearLayout

    override val binding: ViewBinding by lazy {
        root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        ViewBinding { root }
    }

    override val redirectionHash: RedirectionHash get() = layoutData().redirectionHash

    override fun parseLayoutData(content: String): RemindersLayoutData = Codec.Companion.decodeFromString(content)

    private val reminderCallback by lazy { resolve<ReminderCallback>(ReminderCallback::class.java) }

    private val translator by lazy { resolve<Translator>(Translator::class.java) }

    private val notificationChannelChecker by lazy {
        CallResult.unwrap(getResolver().resolve(ViewModel::class, NotificationChannelChecker::class.java, ParametersHolder())) as NotificationChannelChecker
    }

    private var intervalGroup: RadioGroup? = null

    private var notificationsOff: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        root.removeAllViews()
        val context = requireContext()
        notificationsOff = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = translator.translateOrKey("reminders.notificationsOff") })
            addView(Button(context).apply {
                text = translator.translateOrKey("reminders.openSettings")
                setOnClickListener { openNotificationSettings() }
            })
        }
        root.addView(notificationsOff)
        val group = RadioGroup(context).apply { gravity = Gravity.START }
        val selected = NorriTiaUtils.getLocationServiceInstance(resolve(UrlSubstituter::class.java).projectContext).reminderCount.value
        intervals().forEach { interval ->
            val option = ReminderIntervalOptionView(context)
            option.id = View.generateViewId()
            option.text = interval.text
            group.addView(option)
            if (interval.minutes == selected) group.check(option.id)
            option.setOnClickListener { IntervalClickListener(IntervalSelectionHandler(this), interval).invoke(it) }
        }
        root.addView(group)
        intervalGroup = group
        return view
    }

    override fun onResume() {
        super.onResume()
        notificationsOff?.visibility =
            if (notificationChannelChecker.isNotificationEnabled(requireContext())) View.GONE else View.VISIBLE
    }

    /** The configured intervals, each shown by its translated label (its "%@" left out). */
    private fun intervals(): List<ReminderIntervalViewData> =
        resolve<SettingsStore>(SettingsStore::class.java).state.value?.reminders?.intervals.orEmpty().map {
            ReminderIntervalViewData(it.minutes, translator.translateOrKey(it.label).replace("%@", "").trim())
        }

    /** Opens the app's page of the system notification settings. */
    fun openNotificationSettings() {
        NotificationSettingsFunction(this).invoke()
    }

    /** Asks for the notification permission, then sets the reminder offset to [minutes]. */
    suspend fun onIntervalSelected(minutes: Int) {
        requestNotificationPermission()
        reminderCallback.onReminderChanged(minutes)
        onResume()
    }

    /** Shows the system's notification permission dialog where it is needed; true when granted. */
    suspend fun requestNotificationPermission(): Boolean =
        resolve<AppFeatureHost>(AppFeatureHost::class.java).observeFlag(requireActivity()).first()

    private fun <T : Any> resolve(type: Class<T>): T =
        CallResult.unwrap(getResolver().resolve(type.kotlin, Unit, ParametersHolder())) as T

    companion object {
        /** The properties the Java listeners index; this fragment keeps none. */
        @JvmField
        val `$$delegatedProperties`: Array<KProperty<Any>> = arrayOf()
    }
}
