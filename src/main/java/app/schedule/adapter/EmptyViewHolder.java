/*
 * Holds a bare, content-free View created from the given context, for rows that display nothing.
 */
package app.schedule.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(Context context) {
        super(new View(context));
    }
}
