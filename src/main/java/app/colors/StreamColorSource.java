package app.colors;

import java.io.InputStream;

/**
 * A ColorSource backed by an InputStream, supplied by the caller.
 * This will not be closed by the library.
 */
public final class StreamColorSource extends ColorSource {
    public final InputStream stream;

    public StreamColorSource(InputStream stream) {
        this.stream = stream;
    }

    /**
     * Does nothing, so the stream stays open however often this is called.
     */
    @Override
    public final void release() {}
}
