/*
 * Collects recipe keys or content recipe ids into insertion-ordered sets, keeping the first of any
 * duplicates.
 */
package util

import com.allevan.core.content.recipe.ContentRecipeKey
import recipe.ContentRecipe
import recipe.Recipe

fun Iterable<Recipe>.toKeySet(): Set<ContentRecipeKey> = mapTo(LinkedHashSet()) { it.key }

fun Iterable<ContentRecipe>.toIds(): Set<String> = mapTo(LinkedHashSet()) { it.getId() }
