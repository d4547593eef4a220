/*
 * Shows the attendee's badge list. When the view is created, the fragment sets the title, attaches
 * the adapter and schedules the header sizing. It then collects the view model's badges for the
 * layout URL with the stored user id appended. Each emitted list replaces the adapter's contents;
 * a failure in the flow is logged and answered with an alert. Taps reach onBadgeClick through
 * BadgeClickHandler, which tracks an event and builds a bottom sheet in code. The binding, view
 * model and translator are lazy, so each is created on first use, no earlier than onViewCreated.
 */
package app.badges2

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AlertDialog
import app.binding.BadgesFragmentBinding
import app.install.UrlSubstituter
import app.localization.Translator
import app.preferences.PreferenceHelper
import app.utils.localize
import app.utils.trackEvent
import badges2.BadgeViewData
import badges2.BadgesViewModel
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.pelvalia.badges.initializer.BadgesLayoutData
import com.google.android.material.bottomsheet.BottomSheetDialog
import geomap.getResolver
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.debug
import serialization.codec.Codec
import serialization.codec.decodeFromString
import ui.fragment.BaseFragment
import kotlin.reflect.KProperty

/**
 * The attendee's badges ("Pelvalia.Badges"), from the badges URL, the attendee id and the badges setting: earned
 * ones in the content colour, locked ones in the faded one (BadgeAdapter). A tap shows the badge in a bottom sheet; a
 * failed load, an alert.
 */
class BadgesFragment(data: BadgesLayoutData?) : BaseFragment<BadgesLayoutData>(data) {

    /**
     * The framework recreates fragments through a no-argument constructor; this one passes null
     * layout data to the base class.
     */
    constructor() : this(null)

    override val binding: BadgesFragmentBinding by lazy { BadgesFragmentBinding(requireContext()) }

    /**
     * Created with the fragment, before any view exists; the handler holds this fragment, so a tap
     * on a row calls onBadgeClick.
     */
    private val adapter = BadgeAdapter(BadgeClickHandler(this))

    override val redirectionHash: RedirectionHash get() = layoutData().redirectionHash

    override fun parseLayoutData(content: String): BadgesLayoutData = Codec.Companion.decodeFromString(content)

    private val viewModel by lazy { getResolver().get<ViewModel>(BadgesViewModel::class.java) as BadgesViewModel }

    private val translator by lazy { getResolver().get<Translator>() }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = translator.localize("pelvalia.badges.title")
        binding.list.adapter = adapter
        // The header background reaches down to the icon's middle: sized once the icon is laid out.
        binding.root.post(BadgeIconSizer(binding, BadgesFragmentBinding.ICON_SIZE, HEADER_PADDING))
        // The id is read from the project's preferences; when none is stored, orEmpty means
        // nothing is appended to the URL.
        val userId = PreferenceHelper.of(getResolver().get<UrlSubstituter>().projectContext).userId.get().orEmpty()
        // Runs on the view's lifecycle scope, so collection stops when the view is destroyed even
        // if the fragment lives on.
        viewLifecycleOwner.lifecycleScope.launch {
            // The id is appended with no separator, e.g. a layout URL ending in "user=" and id
            // "42" gives one ending in "user=42".
            viewModel.getBadges("${layoutData().url}$userId")
                .catch {
                    // catch only sees upstream failures; once it runs the flow completes, so no
                    // more lists arrive until the view is created again.
                    getResolver().logger.debug("Badges could not be loaded", it)
                    showError()
                }
                .collect { show(it) }
        }
    }

    /**
     * Clears and refills the adapter's list in place, then redraws every row; the lifecycle scope
     * collects on the main thread, which this needs.
     */
    private fun show(badges: List<BadgeViewData>) {
        adapter.badges.clear()
        adapter.badges.addAll(badges)
        adapter.notifyDataSetChanged()
    }

    /**
     * An alert with a single close button, whose click goes to DismissOnClickListener.
     */
    private fun showError() {
        AlertDialog.Builder(requireContext())
            .setMessage(translator.localize("pelvalia.badges.error"))
            .setPositiveButton(translator.localize("pelvalia.badges.close"), DismissOnClickListener())
            .show()
    }

    /**
     * Tracks the click before anything is shown, then builds a new sheet on every tap: 48 px
     * padding, a 240 by 240 px image, and the name at 20 sp above the description.
     */
    internal fun onBadgeClick(badge: BadgeViewData) {
        BadgeClickEvent(badge.id).trackEvent()
        val sheet = BottomSheetDialog(requireContext())
        val close = Button(requireContext()).apply { text = translator.localize("pelvalia.badges.close") }
        sheet.setContentView(LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(48, 48, 48, 48)
            setBackgroundColor(Color.WHITE)
            addView(ImageView(context).apply { setImageDrawable(badge.image) }, LinearLayout.LayoutParams(240, 240))
            addView(TextView(context).apply { text = badge.name; textSize = 20f })
            addView(TextView(context).apply { text = badge.description })
            addView(close)
        })
        // The close button dismisses this sheet through BottomSheetDismissAction.
        val dismiss = BottomSheetDismissAction(sheet)
        close.setOnClickListener { dismiss.invoke(it) }
        sheet.show()
    }

    companion object {
        /** Space below the icon's middle that the header background covers. */
        private const val HEADER_PADDING = 32

        /** The screen's delegated properties (its binding), as the compiler lists them. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(BadgesFragment::binding as KProperty<Any>)
    }
}
