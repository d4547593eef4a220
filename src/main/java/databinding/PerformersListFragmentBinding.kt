/*
 * Binds the performer list layout: inflate creates the view tree, looks up each child by id and
 * returns them as typed fields together with the ConstraintLayout root. The constructor is
 * private, so instances come only from inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView
import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBar
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar
import com.allevan.newyorkcomiccon.R

public class PerformersListFragmentBinding private constructor(
  private val rootView: ConstraintLayout,
  public val performerListEmptyView: Group,
  public val performerListEmptyViewImage: AppCompatImageView,
  public val performerListEmptyViewSubtitle: MaterialTextView,
  public val performerListEmptyViewTitle: MaterialTextView,
  public val performerListFilteringBar: FilteringBar,
  public val performerListFilteringBarBorderBottom: View,
  public val performerListFilteringBarBorderTop: View,
  public val performerListRecyclerView: RecyclerView,
  public val performerListToolbar: KibaToolbar,
) : ViewBinding {
  /**
   * Returns the inflated root, which inflate has already cast to ConstraintLayout.
   */
  override fun getRoot(): ConstraintLayout = rootView

  public companion object {
    public fun inflate(inflater: LayoutInflater): PerformersListFragmentBinding {
      // Inflated with no parent and not attached, so the caller decides where the root is placed.
      val view = inflater.inflate(R.layout.performerlist_fragment, null, false)

      // Every child view is required; a missing one fails with its resource name
      fun <T : View> requireChild(id: Int): T =
          ViewBindings.findChildViewById<T>(view, id)
              ?: throw NullPointerException(
                  "Missing required view with ID: " + view.resources.getResourceName(id))

      // Every child is searched under the inflated root, and any missing id throws before an
      // instance exists. The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return PerformersListFragmentBinding(
          performerListEmptyView = requireChild(R.id.performerListEmptyView),
          performerListEmptyViewImage = requireChild(R.id.performerListEmptyViewImage),
          performerListEmptyViewSubtitle = requireChild(R.id.performerListEmptyViewSubtitle),
          performerListEmptyViewTitle = requireChild(R.id.performerListEmptyViewTitle),
          performerListFilteringBar = requireChild(R.id.performerListFilteringBar),
          performerListFilteringBarBorderBottom =
              requireChild(R.id.performerListFilteringBarBorderBottom),
          performerListFilteringBarBorderTop =
              requireChild(R.id.performerListFilteringBarBorderTop),
          performerListRecyclerView = requireChild(R.id.performerListRecyclerView),
          performerListToolbar = requireChild(R.id.performerListToolbar),
          rootView = view as ConstraintLayout,
        )
    }
  }
}
