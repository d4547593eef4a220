/*
 * Decodes a content folder's text-style file into a TextStyleConfiguration. Content processing
 * writes it back re-encoded, and applying the content installs it as FontMap.current. Both steps
 * go through decode, so a file that fails to decode stops either one.
 */
package com.allevan.lorroren.textstyle.subsystem

import app.content.recipe.ContentRecipe
import com.allevan.core.content.recipe.ContentRecipeKey
import serialization.codec.Codec
import serialization.codec.decodeFromString
import theme.FontMap
import java.io.File

/**
 * The text-style recipe (folder "textStyles"): the content's [TextStyleConfiguration], which it makes
 * the app's [FontMap.current]. A malformed file fails the content.
 */
class TextStyleRecipe : ContentRecipe {

    override val key = ContentRecipeKey("LorroRen.TextStyles", 1)

    override fun folderName() = "textStyles"

    override suspend fun process(input: File, output: File) {
        output.mkdirs()
        // mkdirs comes first so writeText has a folder. The output holds the decoded configuration
        // re-encoded by its codec, not the input text as written, and apply reads that output.
        File(output, FILE_NAME).writeText(decode(File(input, FILE_NAME).readText()).encodeToString())
    }

    override suspend fun apply(file: File) {
        FontMap.current = FontMap(decode(File(file, FILE_NAME).readText()))
    }

    private fun decode(text: String): TextStyleConfiguration = Codec.Companion.decodeFromString(text)

    private companion object {
        const val FILE_NAME = app.content.recipe.ContentRecipeBase.FILE_NAME
    }
}
