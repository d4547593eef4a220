package localization

import app.localization.Translator
import resolution.ComponentResolver

object Localizers {

    /** The Translator that [resolver] binds (ServiceModule's LocaleTranslator). */
    @JvmStatic
    fun resolveService(resolver: ComponentResolver): Translator = resolver.get()
}
