/*
 * Inflates search_fragment without attaching it. It then finds the header, separator, search field
 * and results list by id. The caller must add the returned root to a parent itself.
 */
package com.allevan.lorroren.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.allevan.newyorkcomiccon.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** The views of layout search_fragment: the header with the search field, its separator, the results. */
class SearchFragmentBinding(
    private val rootView: LinearLayout,
    @JvmField val headerBackground: FrameLayout,
    @JvmField val separator: View,
    @JvmField val inputLayoutSearch: TextInputLayout,
    @JvmField val inputTextSearch: TextInputEditText,
    @JvmField val searchListRecycler: RecyclerView,
) : ViewBinding {

    /**
     * Returns the LinearLayout type, so callers can use layout-specific calls without a cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SearchFragmentBinding {
            // With a null parent, the root element's layout_ attributes get no LayoutParams. The
            // parent the caller adds the root to decides them instead. The cast throws if the
            // layout's root isn't a LinearLayout.
            val root = inflater.inflate(R.layout.search_fragment, null, false) as LinearLayout
            return SearchFragmentBinding(
                root,
                root.findViewById<FrameLayout>(R.id.headerBackground)!!,
                root.findViewById<View>(R.id.separator)!!,
                root.findViewById<TextInputLayout>(R.id.inputLayoutSearch)!!,
                root.findViewById<TextInputEditText>(R.id.inputTextSearch)!!,
                root.findViewById<RecyclerView>(R.id.searchListRecycler)!!,
            )
        }
    }
}
