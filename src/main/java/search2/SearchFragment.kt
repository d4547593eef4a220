/*
 * Shows a themed search screen: a header with a search field over a list of results that is
 * filtered as the user types. Theme colours and fonts are applied once the view exists. Each text
 * edit is written into the view model's query, and the list adapter is refilled from
 * SearchEntriesFlow in a coroutine tied to the view's lifecycle. Layout data can also be decoded
 * from a JSON string through the resolver's Json instance. Screen views are reported on each
 * resume.
 */
package search2

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import screens.Screen as AnalyticsScreen
import analytics.screen.ScreenViewAnalytics as ScreenViewEvent
import app.utils.applyToService as trackScreen
import app.decoration.SeparatorConfig
import app.decoration.SeparatorDecoration
import dialogs.DialogBuilder
import app.recipe2.FontConfig
import app.recipe2.FontHolder
import app.recipe2.ThemeConfigDefaults
import app.recipe2.ThemeHolder
import app.recipe2.unsafeSearchTheme
import app.recipe2.applyTextStyle
import app.recipe2.resolveColor
import app.search2.SearchViewModel
import app.search2.SearchEntriesFlow
import app.search2.query
import app.tracking.ScreenTrackable
import com.allevan.lorroren.databinding.SearchFragmentBinding
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.search.SearchLayoutData
import com.allevan.lorroren.ui.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import ui.fragment.BaseFragment
import layout.LayoutData
import logging.i

class SearchFragment(search2LayoutData: SearchLayoutData? = null) :
    BaseFragment<SearchLayoutData>(search2LayoutData),
    ScreenTrackable {

    /**
     * viewModels is lazy, so the factory and its layoutData() call run only on first access, here
     * inside the collecting coroutine in onViewCreated.
     */
    private val viewModel: SearchViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            SearchViewModel.factory(layoutData().entries)
        }
    )

    override val binding: SearchFragmentBinding by viewBinding(SearchFragmentBinding::inflate)

    private val lazyService = service<DialogBuilder>()

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listAdapter: SearchListDataAdapter

    override val redirectionHash: RedirectionHash
        get() = layoutData().redirectionHash

    // region life-cycle

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the screen reports another view event.
        componentResolver().trackScreen(
            ScreenViewEvent(AnalyticsScreen.search(name = layoutData().analytics.name), emptyMap())
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every colour below is looked up by a path in the theme and falls back to the matching
        // value from the defaults when nothing is resolved there.
        val searchTheme = ThemeHolder.unsafeSearchTheme
        val defaultConfig = ThemeConfigDefaults.default
        binding.root.setBackgroundColor(
            componentResolver().resolveColor(searchTheme.path("background"), default = defaultConfig.background.primary)
        )

        val headerTheme = searchTheme.header
        binding.headerBackground.setBackgroundColor(
            componentResolver().resolveColor(headerTheme.path("background"), default = defaultConfig.background.primary)
        )
        binding.separator.setBackgroundColor(
            componentResolver().resolveColor(headerTheme.path("separator"), default = defaultConfig.element.separator)
        )

        val fieldTheme = headerTheme.searchField
        binding.inputLayoutSearch.setEndIconTintList(
            ColorStateList.valueOf(
                componentResolver().resolveColor(fieldTheme.path("button"), default = defaultConfig.element.icon)
            )
        )
        binding.inputLayoutSearch.setStartIconTintList(
            ColorStateList.valueOf(
                componentResolver().resolveColor(fieldTheme.path("button"), default = defaultConfig.element.icon)
            )
        )

        binding.inputTextSearch.applyTextStyle(
            FontHolder.unsafeSearchFonts.header.searchField.style("text", FontConfig.Style.bodyM)
        )
        binding.inputTextSearch.backgroundTintList = ColorStateList.valueOf(
            componentResolver().resolveColor(fieldTheme.path("background"), default = defaultConfig.element.field)
        )
        binding.inputTextSearch.setTextColor(
            ColorStateList.valueOf(
                componentResolver().resolveColor(fieldTheme.path("text"), default = defaultConfig.text.primary)
            )
        )
        binding.inputTextSearch.hint = "Search"
        binding.inputTextSearch.setHintTextColor(
            componentResolver().resolveColor(fieldTheme.path("placeHolder"), default = defaultConfig.text.placeholder)
        )

        // The adapter gets the view lifecycle scope rather than the fragment's, so its coroutines
        // end when the view is destroyed even if the fragment is kept.
        listAdapter = SearchListDataAdapter(
            displayImages = layoutData().displayImages,
            editorActionListener = SearchEditorActionListener(fragment = this),
            viewLifecycleOwner.lifecycleScope
        )
        binding.searchListRecycler.adapter = listAdapter
        binding.searchListRecycler.addItemDecoration(
            SeparatorDecoration(
                SeparatorConfig(
                    componentResolver().resolveColor(searchTheme.path("separator"), default = defaultConfig.element.divider),
                    true,
                    20
                )
            )
        )

        // This runs on Dispatchers.Default, so updateItems is called off the main thread. The view
        // lifecycle scope cancels the collection when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            SearchEntriesFlow(viewModel.query, viewModel).collect { listAdapter.updateItems(it) }
        }

        // The start icon acts as a back button by handing the press to the activity.
        binding.inputLayoutSearch.setStartIconOnClickListener { requireActivity().onBackPressed() }

        val inputText = binding.inputTextSearch
        // Posting defers the focus request to a later message on the view's thread instead of
        // making it during onViewCreated.
        inputText.post { inputText.requestFocus() }
        inputText.setOnEditorActionListener(SearchInputActionListener(inputText, view))
        inputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The whole current text is stored on every edit. For example, typing "ab" stores
                // "a" and then "ab", and SearchEntriesFlow reads each value.
                viewModel.query.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // empty
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // empty
            }

        })
    }

    // endregion

    // region deserialization

    override fun parseLayoutData(string: String): SearchLayoutData {
        val codec = componentResolver().get<Json>()
        return try {
            codec.decodeFromString<SearchLayoutData>(string)
        } catch (deserializationException: SerializationException) {
            // Only a SerializationException is logged here, and it is rethrown so the caller still
            // sees the failure. Any other exception passes through without this log line.
            componentResolver().logger().i(
                message = "String decoding of ${LayoutData.javaClass} went wrong: ${deserializationException.message}"
            )
            throw deserializationException
        }
    }

    // endregion

}
