package app.settings

import android.content.Context
import app.di3.ModuleAssembly
import binding.ComponentKind
import binding.ComponentRegistrar
import java.io.FileNotFoundException
import kotlinx.serialization.json.Json
import resolution.ComponentResolver
import secrets.SecretsProvider

/**
 * Binds the app's secrets: the API keys in the assets' secrets.json, a JSON object of names to keys.
 * Without the file the app has no secrets, and a feature that needs one fails with SecretMissingException
 * or ConfigException.
 */
class SettingsModule : ModuleAssembly {

    override fun register(registrar: ComponentRegistrar) {
        registrar.bind(SecretsProvider::class, ComponentKind.SINGLETON, Unit) {
            SecretsProvider(readSecrets(get<Context>()))
        }
    }

    override fun resolve(resolver: ComponentResolver) {
    }

    companion object {
        const val SECRETS_ASSET = "secrets.json"

        @JvmStatic
        fun readSecrets(context: Context): Map<String, String> = try {
            context.assets.open(SECRETS_ASSET).bufferedReader().use { Json.decodeFromString<Map<String, String>>(it.readText()) }
        } catch (missing: FileNotFoundException) {
            emptyMap()
        }
    }
}
