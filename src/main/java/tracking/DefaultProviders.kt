package tracking

import analytics.provider.AnalyticsProvider
import geomap.getResolver

object DefaultProviders {
    /** The analytics provider bound in DI: its title of an event or parameter stands for every provider without one. */
    @JvmField
    val DEFAULT_PROVIDER: Lazy<AttributeProvider> = lazy { getResolver().get<AnalyticsProvider>() }
}
