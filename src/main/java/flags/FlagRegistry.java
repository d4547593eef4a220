package flags;

import java.util.Collections;
import java.util.List;

/** Stands for play-services-measurement's internal list of flag definitions (it has no public class). */
public final class FlagRegistry {

    public static final List<Object> flags = Collections.emptyList();

    private FlagRegistry() {
    }
}
