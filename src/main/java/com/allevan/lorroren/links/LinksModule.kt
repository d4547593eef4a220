package com.allevan.lorroren.links

import app.di3.ModuleAssembly
import binding.ComponentKind
import binding.ComponentRegistrar
import config.AppConfig
import resolution.ComponentResolver

/** Binds the links recipe (under "recipe"), the holder it fills and the AppConfig that reads it. */
class LinksModule : ModuleAssembly {
    override fun register(registrar: ComponentRegistrar) {
        registrar.bind(LinksConfigurationHolder::class, ComponentKind.SINGLETON, Unit) { LinksConfigurationHolder() }
        registrar.bind(LinksRecipe::class, ComponentKind.PROVIDER, "recipe") { LinksRecipe(get()) }
        registrar.bind(AppConfig::class, ComponentKind.SINGLETON, Unit) { AppConfig(get(), logger) }
    }

    override fun resolve(resolver: ComponentResolver) = Unit
}
