/*
 * Helpers for the path grammar plus two interface methods. operatorParser matches an operator's
 * symbol and returns the operator, isKeyChar classifies key characters, distance scales a string
 * similarity to an int, and logEvent only writes a debug log line.
 */
package json.parse;

import analytics.AnalyticsSink;
import android.os.Bundle;
import android.util.Log;
import factory.ParserFactory;
import metric.DistanceMetric;
import parser.ThenReturn;
import similarity.StringSimilarity;

public final class PathChars implements AnalyticsSink, DistanceMetric {

    public static final ThenReturn operatorParser(JsonQuery.Operator operator) {

        return new ThenReturn(operator, ParserFactory.parserOf(operator.symbol));
    }

    public static final boolean isKeyChar(char c) {

        boolean letter;
        // '{' follows 'z' and '[' follows 'Z', so these bounds cover exactly the ASCII letters.
        if (!('a' <= c ? c < '{' : false)) {
            letter = 'A' <= c ? c < '[' : false;
        } else {
            letter = true;
        }

        return letter || c == '_' || c == '-';
    }

    @Override
    public final int distance(String p, String q) {

        // The similarity is multiplied by 100 and rounded, so 0.873 gives 87.
        return (int) Math.round(StringSimilarity.similarity(p, q) * 100.0);
    }

    @Override
    public final void logEvent(Bundle event) {

        // Level 3 is Log.DEBUG, so the line is written only when debug logging is enabled for that
        // tag. The event bundle is not used.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {

            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }

    }
}
