package fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.recipe2.ThemeConfig
import app.utils.CoreUtils
import com.allevan.lorroren.color.DefaultColors
import geomap.getResolver
import navigation.toolbar.NavigationPresenter
import serialization.codec.Codec

/**
 * Base of a feature's screen that keeps its layout data ([T]) in its arguments, so a screen the system
 * re-creates through the no-argument constructor decodes the same data again ([decodeLayoutData]). It shows
 * [binding]'s root on the theme's background, binds the toolbar of [createPresenter] and applies
 * [statusBarColors].
 */
abstract class BaseFeatureFragment<T : Codec<T>>(data: T?) : Fragment() {

    init {
        if (data != null) arguments = bundleOf(LAYOUT_DATA to data.encodeToString())
    }

    private val decoded: T by lazy { decodeLayoutData(requireArguments().getString(LAYOUT_DATA)!!) }

    /** The screen's layout data, decoded from the arguments on first use. */
    fun requireLayoutData(): T = decoded

    abstract val binding: ViewBinding

    abstract fun decodeLayoutData(data: String): T

    open fun createPresenter(): NavigationPresenter? = null

    open val statusBarColors: DefaultColors.StatusBar?
        get() = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root.apply { layoutDirection = TextUtils.getLayoutDirectionFromLocale(getResolver().locale) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(CoreUtils.resolveColor(ThemeConfig.defaults().colors.background))
        createPresenter()?.bind()
        val style = statusBarColors ?: return
        activity?.window?.let { window ->
            window.statusBarColor = if (style.lightStyle == DefaultColors.StatusBar.Style.LIGHT_CONTENT) android.graphics.Color.BLACK else android.graphics.Color.WHITE
        }
    }

    companion object {
        const val LAYOUT_DATA = "layoutData"
    }
}
