package app.content.recipe

import java.io.File

/**
 * A recipe whose folder holds one JSON file, [FILE_NAME]: processing decodes it with [decoder] (so a
 * malformed file fails the content) and writes it again with [writer]; applying loads the processed file.
 */
abstract class ContentRecipeBase<T : Any>(
    @JvmField val decoder: (String) -> T,
    @JvmField val writer: (T, File) -> Unit,
) : ContentRecipe, recipe.Resettable {

    /** The recipe's folder in a content; recipes name it namespace, path or recipe name. */
    open val namespace: String
        get() = path

    open val path: String
        get() = recipeName

    open val recipeName: String
        get() = namespace

    override fun folderName() = namespace

    override suspend fun process(input: File, output: File) {
        output.mkdirs()
        writer(decoder(File(input, FILE_NAME).readText()), File(output, FILE_NAME))
    }

    override suspend fun apply(file: File) = load(File(file, FILE_NAME))

    /** Reads the configuration in [file] and hands it to the recipe's holder. */
    abstract suspend fun load(file: File)

    abstract override fun reset()

    companion object {
        const val FILE_NAME = "configuration.json"
    }
}

/** A recipe that keeps its configuration in a [ConfigurationHolder]. */
abstract class BaseContentRecipe<T : Any, H : ConfigurationHolder<T>>(
    @JvmField val holder: H,
    decoder: (String) -> T,
    writer: (T, File) -> Unit,
) : ContentRecipeBase<T>(decoder, writer) {

    override suspend fun load(file: File) {
        holder.state.value = decoder(file.readText())
    }

    /** Writes the holder's configuration to [file]; nothing when it holds none. */
    open suspend fun save(file: File) {
        holder.state.value?.let { writer(it, file) }
    }

    override fun reset() {
        holder.state.value = null
    }
}
