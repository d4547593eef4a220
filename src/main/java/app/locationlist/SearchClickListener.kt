package app.locationlist

import android.view.View
import androidx.fragment.app.Fragment
import com.allevan.maps.locationlist.LocationListLayoutData
import dialogs.DialogBuilder
import geomap.getResolver

/** The locations list's search icon: opens the layout's search route link. */
class SearchClickListener(
    private val fragment: Fragment,
    private val search: LocationListLayoutData.Search,
) : View.OnClickListener {
    override fun onClick(view: View) {
        getResolver().get<DialogBuilder>().open(search.onTapRouteLink, fragment)
    }
}
