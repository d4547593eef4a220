package app.util;

/** Marks a list item that gets no separator. */
public interface UndecoratedViewHolder {
}
