package app.performers2

import com.allevan.event.common.FavoriteIcons
import com.allevan.event.performers.PerformersListLayoutData
import com.allevan.lorroren.filtering.FilteringHandler
import dialogs.DialogBuilder
import geomap.getResolver

/** The search icon's tap: opens [search]'s destination from [fragment]. */
class SearchClickListener(
    private val fragment: PerformersListFragment,
    private val search: PerformersListLayoutData.Search,
) : () -> Unit {
    override fun invoke() = DialogBuilder.show(getResolver().get<DialogBuilder>(), search.destination, fragment)
}

/** The favourites toggle's tap: lists only favourites while it is selected, every performer otherwise. */
class FilteringButtonClickListener(private val fragment: PerformersListFragment) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        fragment.viewModel.handler.mode = if (selected) FilteringHandler.Mode.MY_FAVORITES else FilteringHandler.Mode.DEFAULT
    }
}

/** The hearts' icons and labels, as the performers list names them. */
fun FavoriteIcons(
    activateIcon: String,
    activateDescription: String,
    deactivateIcon: String,
    deactivateDescription: String,
): FavoriteIcons = FavoriteIcons(activateIcon, activateDescription, deactivateIcon, deactivateDescription)
