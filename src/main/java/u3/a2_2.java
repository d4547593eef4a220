package u3;

import java.util.Collections;
import java.util.List;

/** Stands for play-services-measurement's internal list of flag definitions (it has no public class). */
public final class a2_2 {

    public static final List<Object> a = Collections.emptyList();

    private a2_2() {
    }
}
