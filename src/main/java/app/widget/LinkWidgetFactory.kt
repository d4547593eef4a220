package app.widget

import android.content.Context
import app.widget2.WidgetException
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import com.allevan.lorroren.widgets.initializer.ButtonWidgetV2Parameters
import com.allevan.lorroren.widgets.ui.WidgetLayout
import com.allevan.lorroren.widgets.ui.buttonwidget.LinkButtonWidgetLayout
import config.AppConfig
import kotlinx.serialization.json.JsonElement
import serialization.codec.Codec
import serialization.codec.decodeFromJsonElement

/**
 * The Button widget of version 2 ([LINK_KEY]): its onTap is a link of the links recipe, which [linkResolver]
 * turns into the route a tap opens.
 */
class LinkWidgetFactory(private val linkResolver: AppConfig) : WidgetFactory {

    override fun createLayout(context: Context): WidgetLayout<*> = LinkButtonWidgetLayout(context, linkResolver)

    override fun decode(parameters: JsonElement?): Codec<*> {
        // A missing element is reported apart from one that does not decode.
        if (parameters == null) throw WidgetException.MissingParamsException()
        return try {
            Codec.Companion.decodeFromJsonElement<ButtonWidgetV2Parameters>(parameters)
        } catch (e: Exception) {
            throw WidgetException.DecodeException(parameters)
        }
    }

    override fun getKey(): WidgetCollectionConfiguration.Instance.WidgetKey = LINK_KEY

    companion object {
        @JvmField
        val LINK_KEY = WidgetCollectionConfiguration.Instance.WidgetKey("LorroRen.Widget.Button", 2)
    }
}
