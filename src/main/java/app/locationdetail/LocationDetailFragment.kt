package app.locationdetail

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.maps.locationdetail.LocationDetailViewModel
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import com.allevan.maps.locationdetail.LocationDetailLayoutData
import geomap.getResolver
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import serialization.codec.Codec
import serialization.codec.decodeFromString
import ui.fragment.BaseFragment

/**
 * "Maps.LocationDetail": a location of the maps configuration, its name and subtitle above its widget
 * collection. The geo map shows it in its bottom sheet and hands it the map's own feature info first
 * ([updateParentFeatureInfo]), which the widgets' conditions see as "bottomSheetContainer".
 */
class LocationDetailFragment(data: LocationDetailLayoutData?) : BaseFragment<LocationDetailLayoutData>(data) {

    constructor() : this(null)

    override val binding: LocationDetailBinding by lazy { LocationDetailBinding(requireContext()) }

    override val redirectionHash: RedirectionHash get() = layoutData().redirectionHash

    override fun parseLayoutData(content: String): LocationDetailLayoutData = Codec.Companion.decodeFromString(content)

    val viewModel by lazy { getResolver().get<ViewModel>(LocationDetailViewModel::class.java) as LocationDetailViewModel }

    val json: Json by lazy { getResolver().get<Json>() }

    /** The feature info of the screen holding this one (the geo map), when it is shown in its sheet. */
    var featureInfo: FeatureInfo? = null
        private set

    fun updateParentFeatureInfo(featureInfo: FeatureInfo) {
        this.featureInfo = featureInfo
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.wcvLocationDetail.setupView(false)
        // An id the maps configuration does not hold shows an empty screen.
        val location = viewModel.location(layoutData().locationId) ?: return
        val (name, subtitle) = viewModel.texts(location)
        binding.name.text = name
        binding.subtitle.text = subtitle
        binding.subtitle.visibility = if (subtitle == null) View.GONE else View.VISIBLE
        val widgets = location.widgets ?: return
        viewLifecycleOwner.lifecycleScope.launch { setupWidgets(widgets) }
    }

    companion object

    /** The screen's views: the name, the subtitle and the widget collection below them. */
    class LocationDetailBinding(context: Context) : ViewBinding {
        val name = TextView(context).apply { textSize = 22f }
        val subtitle = TextView(context).apply { textSize = 15f }
        val wcvLocationDetail = WidgetCollectionView(context, null)
        private val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 0)
            addView(name)
            addView(subtitle)
            addView(wcvLocationDetail, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }

        override fun getRoot(): View = root
    }
}
