package tracking

import app.session2.DefaultProviderSupplier

object DefaultProviders {
    /** The analytics provider bound in DI: its title of an event or parameter stands for every provider without one. */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val DEFAULT_PROVIDER: Lazy<AttributeProvider> = lazy(DefaultProviderSupplier.INSTANCE as () -> AttributeProvider)
}
