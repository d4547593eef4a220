package ul;

import kotlin.collections.CharIterator;
import kotlin.text.StringsKt;

/** Stands for the CharIterator of kotlin.text.StringsKt.iterator(text), whose nextChar the files call b. */
public final class n extends CharIterator {
    private final CharIterator iterator;

    public n(CharSequence text) {
        this.iterator = StringsKt.iterator(text);
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public char nextChar() {
        return iterator.nextChar();
    }

    public char b() {
        return nextChar();
    }
}
