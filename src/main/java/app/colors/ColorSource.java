package app.colors;

/** A source of colour data; release() frees what the source holds once it has been read. */
public abstract class ColorSource {

    public abstract void release();
}
