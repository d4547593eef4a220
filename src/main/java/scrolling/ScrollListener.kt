package scrolling

import androidx.recyclerview.widget.RecyclerView

/** The decoration the scrolling date picker spaces its buttons with (replaced on each new spacing). */
typealias ScrollListener = RecyclerView.ItemDecoration
