package app.translation

import app.content.recipe.ContentRecipeBase
import com.allevan.core.content.recipe.ContentRecipeKey
import com.allevan.core.localization.recipe.LocalizationConfiguration
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import translation.TranslationRepository

/**
 * The localization recipe (folder "localization"): configuration.json holds the LocalizationConfiguration
 * (defaultLocale, locales) and `<locale>.json` each locale's key → text table. Applying it fills [repository].
 */
open class BaseJsonFileRepository(
    private val json: Json,
    private val repository: TranslationRepository,
) : ContentRecipeBase<LocalizationConfiguration>(
    { text -> json.decodeFromString(LocalizationConfiguration.serializer(), text) },
    { configuration, file -> file.writeText(json.encodeToString(LocalizationConfiguration.serializer(), configuration)) },
) {
    @JvmField
    val defaultPath = "localization"

    override val key = ContentRecipeKey("Localization", 1)

    override val namespace: String
        get() = defaultPath

    /** The configuration and tables (locale tag → JSON text) applied last. */
    private var applied: Pair<LocalizationConfiguration, Map<String, String>>? = null

    /** Checks the configuration and each locale's table (a missing or malformed one fails the content) and copies them. */
    override suspend fun process(input: File, output: File) {
        super.process(input, output)
        for (tag in decoder(File(output, FILE_NAME).readText()).locales) {
            val table = File(input, "$tag.json").readText()
            json.parseToJsonElement(table).jsonObject
            File(output, "$tag.json").writeText(table)
        }
    }

    /** [file] is the folder's configuration.json; the tables lie beside it. */
    override suspend fun load(file: File) {
        val configuration = decoder(file.readText())
        val tables = configuration.locales.associateWith { File(file.parentFile, "$it.json").readText() }
        repository.update(configuration, tables)
        applied = configuration to tables
    }

    /** Writes the applied configuration and tables into the folder [file], as the content holds them. */
    open suspend fun save(file: File) {
        val (configuration, tables) = applied ?: return
        file.mkdirs()
        writer(configuration, File(file, FILE_NAME))
        tables.forEach { (tag, table) -> File(file, "$tag.json").writeText(table) }
    }

    override fun reset() {
        applied = null
        repository.clear()
    }
}
