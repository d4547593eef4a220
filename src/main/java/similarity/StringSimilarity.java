package similarity;

import me.xdrop.diffutils.DiffUtils;

/** Stands for fuzzywuzzy's me.xdrop.diffutils.DiffUtils: similarity is getRatio. */
public final class StringSimilarity {

    private StringSimilarity() {
    }

    public static double similarity(String s1, String s2) {
        return DiffUtils.getRatio(s1, s2);
    }
}
