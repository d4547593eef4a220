package toolbar

import navigation.toolbar.NavigationPresenter

/** A screen with a toolbar: it gives the presenter that binds it. */
interface ToolbarHost {
    fun createToolbarConfig(): NavigationPresenter?
}
