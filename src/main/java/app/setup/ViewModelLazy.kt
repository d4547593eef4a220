/*
 * Builds producer lambdas for a view model store and a factory. The owner and the injection
 * parameters are read only when the returned lambda runs, not when the producer is built.
 */
package app.setup

import geomap.componentResolver
import injection.ParametersHolder
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.utils.asFactory
import ui.ViewModelFactory

/**
 * Each call of the returned lambda asks ownerProducer for an owner again.
 */
fun viewModelStoreProducer(ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStore = {
    ownerProducer().viewModelStore
}

// Resolves the factory with the optional injection parameters, or none when absent
fun provideFactory(injectParams: (() -> List<Any?>)?): () -> ViewModelProvider.Factory = {
    val parameters = injectParams?.invoke()?.toTypedArray() ?: arrayOf()
    componentResolver()
        .resolve(ViewModelFactory::class, Unit, ParametersHolder(*parameters))
        .asFactory() as ViewModelProvider.Factory
}
