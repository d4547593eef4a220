/*
 * The only argument is the redirection hash, stored as JSON, from which the layout data is looked
 * up lazily. The navigation view model then decides which items show and which one is current.
 * Menu item ids are indices into the visible item list; the selection listener maps them back to
 * record the selection and swap the child fragment. The bar and keyboard listener exist only from
 * onViewCreated to onDestroyView.
 */
package tabbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.imageservice.ImageService
import app.localization.Translator
import app.utils.ProjectSwitchingMapper
import app.install.StoreAdapter
import app.install.UrlSubstituter
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.tabBar.TabBarData
import com.allevan.lorroren.tabBar.TabBarLayoutData
import com.google.android.material.bottomnavigation.BottomNavigationView
import geomap.getResolver
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import logging.e
import navigation.NavigationFeature
import tabbar.feature.TabBarLayoutStorage
import ui.ViewModelFactory
import ui.view.ImeVisibilityListener
import ui.view.ImeVisibilityState

/**
 * The root tab bar: the feature of the current tab above a bottom navigation bar holding one item
 * per visible tab. The layout is read back from the "tabBarLayoutData" storage under its hash.
 * While the keyboard shows, the bar is hidden.
 */
class TabBarFragment() : Fragment(), TabBarCallback {

    /**
     * The empty constructor is the one the framework calls when it re-creates the fragment; the
     * hash then comes back from these arguments.
     */
    constructor(hash: RedirectionHash) : this() {
        arguments = Bundle().apply { putString(HASH, Json.encodeToString(RedirectionHash.serializer(), hash)) }
    }

    private val hash: RedirectionHash by lazy {
        // This throws when the arguments hold no hash, as with a fragment made through the empty
        // constructor alone.
        Json.decodeFromString(RedirectionHash.serializer(), requireArguments().getString(HASH)!!)
    }

    /**
     * The layout is read once per fragment, on the first view creation, and kept across later
     * views.
     */
    private val layoutData: TabBarLayoutData by lazy { readLayoutData() }

    private val navigationFeature: NavigationFeature by lazy {
        // The view model is scoped to this fragment, so the current tab outlives a destroyed and
        // rebuilt view.
        ViewModelProvider(this, getResolver().get<ViewModelFactory>())[NavigationFeature::class.java]
    }

    private var bar: BottomNavigationView? = null

    private var imeListener: ImeVisibilityListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 gives the content whatever height the bar leaves.
            addView(FrameLayout(context).apply { id = CONTENT_ID }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(BottomNavigationView(context).apply { id = BAR_ID; labelVisibilityMode = BottomNavigationView.LABEL_VISIBILITY_LABELED },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bar = view.findViewById<BottomNavigationView>(BAR_ID)!!
        this.bar = bar
        // The bar refuses more items than its maximum, so extra visible items are dropped.
        val items = navigationFeature.visibleItems(layoutData).take(bar.maxItemCount)
        // A title may be a localization key: the text for the device's language, else the title itself.
        val translator = getResolver().get<Translator>()
        // Id and order are the item's index: the third visible item gets id 2, which the listener
        // reads back as items[2].
        items.forEachIndexed { index, item -> setupMenuItem(bar.menu.add(Menu.NONE, index, index, ProjectSwitchingMapper.localize(translator, item.title)), item) }

        // With neither tab among the items, nothing is selected and the content stays empty.
        val current = navigationFeature.currentTab.value?.takeIf { it in items } ?: navigationFeature.defaultItem(layoutData)?.takeIf { it in items }
        if (current != null) {
            // This is set before the listener is installed, so no analytics event is sent for it.
            bar.selectedItemId = items.indexOf(current)
            // A content fragment restored after re-creation is kept, not replaced.
            if (childFragmentManager.findFragmentById(CONTENT_ID) == null) show(current)
        }
        bar.setOnItemSelectedListener { menuItem ->
            val item = items[menuItem.itemId]
            getResolver().get<Analytics>().send(TabBarTapEvent(item.itemName))
            show(item)
            true
        }
        // A reselect listener stops the selected listener from firing on a tap of the current tab,
        // so reselecting does nothing.
        bar.setOnItemReselectedListener { }

        val state = ImeVisibilityState()
        val listener = ImeVisibilityListener(requireActivity().window, state, this)
        state.listener = listener
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        imeListener = listener
    }

    override fun onDestroyView() {
        imeListener?.let { view?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        imeListener = null
        bar = null
        super.onDestroyView()
    }

    /** The keyboard came up: the bar makes room. */
    override fun onShown() {
        bar?.visibility = View.GONE
    }

    /** The keyboard went away: the bar comes back. */
    override fun onHidden() {
        bar?.visibility = View.VISIBLE
    }

    /** Shows the item's feature above the bar; a feature that cannot be built is logged. */
    private fun show(item: TabBarData.Item) {
        // The selection is recorded even when the fragment cannot be built.
        navigationFeature.select(layoutData, item)
        val fragment = try {
            navigationFeature.fragmentFor(item)
        } catch (e: Throwable) {
            getResolver().logger.e("Tab ${item.title} shows no feature: ${e.message}", e)
            null
        } ?: return
        // Replacing drops the previous tab's fragment from the content frame.
        childFragmentManager.beginTransaction().replace(CONTENT_ID, fragment).commit()
    }

    /** Sets the item's icon when its image arrives. */
    @Suppress("UNCHECKED_CAST")
    private fun setupMenuItem(menuItem: MenuItem, item: TabBarData.Item) {
        val imageName = item.imageName ?: return
        val setIcon = SetupMenuItemIcon(menuItem, null) as suspend (Any) -> Any?
        viewLifecycleOwner.lifecycleScope.launch {
            // The flow is collected in the view's lifecycle scope, so collection stops with the
            // view; null images are skipped and each later image is passed to setIcon.
            getResolver().get<ImageService>().getImageFlow(imageName, false, null).filterNotNull().collect { setIcon(it) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun readLayoutData(): TabBarLayoutData {
        val store = getResolver().get<UrlSubstituter>("LayoutDataLocalStorage")
        val storage = TabBarLayoutStorage(StoreAdapter(StoreAdapter(store.projectContext)))
        val stored = storage.storage2.getValue(storage, TabBarLayoutStorage.properties[0]).get() as Map<RedirectionHash, TabBarLayoutData>
        // A missing layout throws from the lazy layoutData on its first read, in onViewCreated.
        return stored[hash] ?: throw IllegalStateException("No tab bar layout stored for $hash")
    }

    companion object {
        private const val HASH = "redirectionHash"

        /** The tab's feature goes here (the framework's id of a tab host's content). */
        private const val CONTENT_ID = android.R.id.tabcontent

        private const val BAR_ID = android.R.id.tabs
    }
}
