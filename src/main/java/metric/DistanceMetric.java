package metric;

import me.xdrop.fuzzywuzzy.Applicable;

/** Stands for fuzzywuzzy's me.xdrop.fuzzywuzzy.Applicable: distance is its apply. */
public interface DistanceMetric extends Applicable {

    int distance(String s1, String s2);

    @Override
    default int apply(String s1, String s2) {
        return distance(s1, s2);
    }
}
