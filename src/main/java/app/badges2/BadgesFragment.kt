package app.badges2

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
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

/**
 * The attendee's badges ("Pelvalia.Badges"), from the badges URL, the attendee id and the badges setting: earned
 * ones as they are, locked ones marked so. A tap shows the badge in a bottom sheet.
 */
class BadgesFragment(data: BadgesLayoutData?) : BaseFragment<BadgesLayoutData>(data) {

    constructor() : this(null)

    override val binding: BadgesBinding by lazy { BadgesBinding(requireContext()) }

    override val redirectionHash: RedirectionHash get() = layoutData().redirectionHash

    override fun parseLayoutData(content: String): BadgesLayoutData = Codec.Companion.decodeFromString(content)

    private val viewModel by lazy { getResolver().get<ViewModel>(BadgesViewModel::class.java) as BadgesViewModel }

    private val translator by lazy { getResolver().get<Translator>() }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userId = PreferenceHelper.of(getResolver().get<UrlSubstituter>().projectContext).userId.get().orEmpty()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getBadges("${layoutData().url}$userId")
                .catch { getResolver().logger.debug("Badges could not be loaded", it) }
                .collect { show(it) }
        }
    }

    private fun show(badges: List<BadgeViewData>) {
        binding.list.removeAllViews()
        badges.forEach { badge ->
            val row = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.HORIZONTAL
                setPadding(24, 24, 24, 24)
                isClickable = true
                alpha = if (badge.isEarned) 1f else 0.5f
                addView(ImageView(context).apply { setImageDrawable(badge.image) }, LinearLayout.LayoutParams(96, 96))
                addView(TextView(context).apply { text = badge.name; textSize = 18f; setPadding(24, 0, 24, 0) })
                if (!badge.isEarned) addView(TextView(context).apply { text = translator.localize("pelvalia.badges.locked") })
                setOnClickListener { onBadgeClick(badge) }
            }
            binding.list.addView(row)
        }
    }

    private fun onBadgeClick(badge: BadgeViewData) {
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
        val dismiss = BottomSheetDismissAction(sheet)
        close.setOnClickListener { dismiss.invoke(it) }
        sheet.show()
    }

    class BadgesBinding(context: Context) : ViewBinding {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        private val root = ScrollView(context).apply { addView(list) }

        override fun getRoot(): View = root
    }

    companion object
}
