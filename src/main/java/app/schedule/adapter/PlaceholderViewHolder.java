/*
 * Uses the binding's view, taken as a FrameLayout, as the item view and keeps the binding; no data
 * is bound here.
 */
package app.schedule.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TimelineHourBinding;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public final TimelineHourBinding binding;

    public PlaceholderViewHolder(TimelineHourBinding binding) {
        super(binding.asFrameLayout());
        this.binding = binding;
    }

}
