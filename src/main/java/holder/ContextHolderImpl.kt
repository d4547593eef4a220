/*
 * Implements ContextHolder by keeping the context it is constructed with.
 */
package holder

import android.content.Context

class ContextHolderImpl(override val context: Context) : ContextHolder
