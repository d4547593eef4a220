/*
 * Stores a title per AttributeProvider and looks titles up with a fallback to the default
 * provider. The constructor seeds the map with one entry for the default provider, titleFor reads
 * from it, and putTitle adds or replaces entries. Titled has two forms: NamedTitle holds a string,
 * and NoTitle returns null.
 */
package analytics.event;

import fj.Intrinsics;
import java.util.LinkedHashMap;
import kotlin.Pair;
import tracking.AttributeProvider;
import tracking.DefaultProviders;
import kotlin.collections.MapsKt;

public class EventAttributes {
    private static final EventAttributesCompanion Companion = new EventAttributesCompanion();
    /**
     * Insertion-ordered map shared by the constructor, titleFor and putTitle; it is public and
     * mutable, so code outside these methods can change it as well.
     */
    public final LinkedHashMap<AttributeProvider, Titled> titles;

    public static final class EventAttributesCompanion {
    }

    public interface Titled {
        String getTitle();
    }

    public static final class NoTitle implements Titled {
        public static final NoTitle INSTANCE = new NoTitle();

        @Override
        public final String getTitle() {
            return null;
        }
    }

    public EventAttributes(String str) {
        Titled titled;
        Pair[] pairArr = new Pair[1];
        AttributeProvider defaultProvider = (AttributeProvider) DefaultProviders.DEFAULT_PROVIDER.getValue();
        Companion.getClass();
        // A null name seeds the default provider with NoTitle, so titleFor then yields null rather
        // than throwing.
        if (str != null) {
            titled = new NamedTitle(str);
        } else {
            titled = NoTitle.INSTANCE;
        }
        pairArr[0] = new Pair<>(defaultProvider, titled);
        this.titles = MapsKt.linkedMapOf(pairArr);
    }

    /**
     * Example: after putTitle(p, "x") on an object built with "click", titleFor(p) returns "x",
     * and titleFor of any other provider returns "click" through the default entry. Null comes
     * back only when neither entry exists or the entry found is NoTitle.
     */
    public final String titleFor(AttributeProvider attributeProvider) {
        Titled titled;
        Intrinsics.checkNotNullParameter(attributeProvider, "provider");
        LinkedHashMap<AttributeProvider, Titled> linkedHashMap = this.titles;
        Titled titled2 = linkedHashMap.get(attributeProvider);
        if (titled2 == null) {
            // fall back to the title registered for the default provider
            titled2 = linkedHashMap.get((AttributeProvider) DefaultProviders.DEFAULT_PROVIDER.getValue());
        }
        if (titled2 == null) {
            titled = null;
        } else {
            titled = titled2;
        }
        if (titled != null) {
            return titled.getTitle();
        }
        return null;
    }

    public final void putTitle(AttributeProvider attributeProvider, String str) {
        Intrinsics.checkNotNullParameter(attributeProvider, "provider");
        LinkedHashMap<AttributeProvider, Titled> linkedHashMap = this.titles;
        Companion.getClass();
        // NamedTitle rejects a null title, and any existing entry for this provider is replaced.
        linkedHashMap.put(attributeProvider, new NamedTitle(str));
    }

    /**
     * Equality and hash use name only, and title always holds the same string as name.
     */
    public static final class NamedTitle implements Titled {
        public final String name;
        public final String title;

        public NamedTitle(String str) {
            Intrinsics.checkNotNullParameter(str, "name");
            this.name = str;
            this.title = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NamedTitle)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.name, (Object) ((NamedTitle) obj).name)) {
                return false;
            }
            return true;
        }

        @Override
        public final String getTitle() {
            return this.title;
        }

        @Override
        public final int hashCode() {
            return this.name.hashCode();
        }

        @Override
        public final String toString() {
            return androidx.activity.d_2.c(new StringBuilder("Name(name="), this.name, ")");
        }
    }
}
