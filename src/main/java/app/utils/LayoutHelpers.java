/*
 * Static helpers collected on one stateless singleton, which also serves as a FlagSupplier. They
 * build cache keys, turn condition sets into boolean flows, register feature providers, and pick
 * Material corner treatments. They also render drawables to bitmaps and create mutexes. The
 * largest piece, selectBreakType, scans a string and keeps a running cost for each of six break
 * types. It calls minimumScore to round those costs and find the cheapest ones, then picks a type
 * from the result. The Symbol and Empty constants are set up once in the static block, and
 * createMutex hands out new mutex instances.
 */
package app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;

import coroutines.CoroutineBuilders;

import com.google.android.gms.internal.measurement.w8_2;
import com.allevan.core.conditions.ConditionSet;
import com.allevan.core.content.manager.Content;
import com.allevan.core.remotestate.RemoteStateEntry;
import com.allevan.lorroren.navigation.feature.info.FeatureKey;

import conditions.ConditionSetSource;

import conditions.ConditionsAware;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import coroutines.SupervisorJobImpl;

import binding.ComponentKind;


import navigation.feature.FeatureInitializer;

import flags.FlagRegistry;
import flags.FlagSupplier;

import kotlin.jvm.functions.Function2;

import binding.ComponentRegistrar;

import kotlinjvm.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.sync.Empty;
import kotlinx.coroutines.sync.MutexImpl;
import kotlinx.serialization.json.JsonElement;

import app.remotestate.RemoteStateListener;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.MaterialShapeUtils;
import com.google.android.material.shape.RoundedCornerTreatment;

import androidx.core.view.ViewGroupKt;

public final class LayoutHelpers implements FlagSupplier {
    /**
     * Marker symbols and their Empty wrappers are created once in the static block, so every
     * reference compares against the same instances.
     */
    public static final Symbol FAIL_STATE;
    public static final Symbol LOCKED_STATE;
    public static final LayoutHelpers INSTANCE = new LayoutHelpers();
    public static final Symbol UNLOCKED_STATE;
    public static final Empty EMPTY_LOCKED;
    public static final Empty EMPTY_UNLOCKED;

    static {
        FAIL_STATE = new Symbol("UNLOCK_FAIL");
        LOCKED_STATE = new Symbol("LOCKED");
        UNLOCKED_STATE = new Symbol("UNLOCKED");
        EMPTY_LOCKED = new Empty(LOCKED_STATE);
        EMPTY_UNLOCKED = new Empty(UNLOCKED_STATE);
    }

    /**
     * Joins schema, version and project with fixed separators; for example schema 3, version 12
     * and project "abc" give "s3v12_abc".
     */
    public static final String cacheKey(Content content) {
        return "s" + content.getSchema() + "v" + content.getVersion() + "_" + content.getProject();
    }

    /**
     * Emits true when the receiver has no condition set or the checker returns no flow for it, so
     * callers always get a flow to collect.
     */
    public static final Flow checkConditions(ConditionsAware conditional, ConditionSetSource conditionChecker) {
        Intrinsics.checkNotNullParameter(conditional, "<this>");
        Intrinsics.checkNotNullParameter(conditionChecker, "conditionChecker");
        ConditionSet conditions = conditional.getConditionSet();
        if (conditions != null) {
            Flow observe = conditionChecker.observe(conditions);
            if (observe != null) {
                return observe;
            }
        }
        return kotlinx.coroutines.flow.FlowKt.flowOf(Boolean.TRUE);
    }

    /**
     * Registers the factory as a PROVIDER keyed by featureKey under the FeatureInitializer class.
     * The factory itself is passed through without a null check.
     */
    public static final void registerFeature(ComponentRegistrar componentRegistrar, FeatureKey featureKey, Function2 factory) {
        Intrinsics.checkNotNullParameter(componentRegistrar, "<this>");
        Intrinsics.checkNotNullParameter(featureKey, "featureKey");
        componentRegistrar.register(Reflection.getOrCreateKotlinClass(FeatureInitializer.class), ComponentKind.PROVIDER, featureKey, factory);
    }

    /**
     * Only type 1 yields a cut corner; 0 and every other value fall back to a rounded corner.
     */
    public static CornerTreatment createForType(int type) {
        return (type != 0) ?
                (type != 1) ? new RoundedCornerTreatment()
                        : new CutCornerTreatment()
                : new RoundedCornerTreatment();
    }

    /**
     * Passing false creates the mutex in the unlocked state.
     */
    public static MutexImpl createMutex() {
        return new MutexImpl(false);
    }

    /**
     * Builds the path of a "data" child under the given directory; nothing is created on disk.
     */
    public static final File dataDir(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        return new File(file, "data");
    }

    /**
     * Wraps the key, value, domain and flag into a new RemoteStateEntry and hands it to the
     * listener at once. Only the listener and the value are null-checked.
     */
    public static final void putRemoteState(RemoteStateListener remoteStateListener, String str, JsonElement jsonElement, RemoteStateEntry.Domain entryType, boolean z) {
        Intrinsics.checkNotNullParameter(remoteStateListener, "<this>");
        Intrinsics.checkNotNullParameter(jsonElement, "value");
        String key = str;
        Object value = jsonElement;

        JsonElement jsonElement2 = (JsonElement) value;
        RemoteStateEntry defaultState = new RemoteStateEntry(key, jsonElement2, entryType, z);
        remoteStateListener.onEntryChanged(defaultState);
    }

    /**
     * Rounds each of the first six scores up into scoreInts and marks in bonds every index whose
     * rounded score equals the final minimum. Finding a lower score clears the earlier marks, so
     * only ties with the final minimum stay set. For example, scores 2.0, 3.7, 3.7, 3.7, 4.0 and
     * 5.25 give ints 2, 4, 4, 4, 4, 6, return 2 and mark only index 0. All three arrays need at
     * least six entries.
     */
    public static int minimumScore(float[] scores, int[] scoreInts, byte[] bonds) {

        int minScore = Integer.MAX_VALUE;

        Arrays.fill(bonds, (byte) 0);

        for (int i = 0; i < 6; i++) {

            scoreInts[i] = (int) Math.ceil(scores[i]);

            if (minScore > scoreInts[i]) {
                Arrays.fill(bonds, (byte) 0);
                minScore = scoreInts[i];
            }

            if (minScore == scoreInts[i]) {
                bonds[i]++;
            }
        }

        return minScore;
    }

    /**
     * Returns a lazy sequence over the group's current children, read through ViewGroupKt.
     */
    public static final kotlin.sequences.Sequence<View> childrenOf(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "$this$children");
        return ViewGroupKt.getChildren(viewGroup);
    }

    /**
     * The ViewModel's own viewModelScope, created on first use and cancelled when it is cleared.
     */
    public static final CoroutineScope getViewModelScope(ViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<this>");
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /**
     * Always throws, with the code point left-padded to four hex digits; for example 'é' (0xe9)
     * reads "0x00e9". A char never exceeds four hex digits, so the substring bound stays valid.
     */
    public static void throwIllegalCharacter(char c) {
        String hexString = Integer.toHexString(c);
        String str = "0000".substring(0, 4 - hexString.length()) + hexString;
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + str + ")");
    }

    /**
     * True for the range 0x80 to 0xFF inclusive; the cost rules below charge these characters
     * extra.
     */
    public static boolean isHighLatin1(char c) {
        return c >= '\u0080' && c <= '\u00ff';
    }

    /**
     * Marks the set that type 3 charges at the low rate: carriage return, '*', '>', space, digits
     * and uppercase letters. The lookahead in selectBreakType also uses this set.
     */
    public static boolean isUnreservedChar(char c) {
        return c == '\r' || c == '*' || c == '>' || c == ' ' || ('0' <= c && c <= '9') || ('A' <= c && c <= 'Z');
    }

    /**
     * Returns breakType unchanged when startPos is at or past the end. Otherwise it seeds six cost
     * counters: the current type starts at 0 and the others carry a switch penalty. For breakType
     * 0 the seeds are 0, 1, 1, 1, 1 and 1.25. The method returns as soon as one type is decisively
     * cheapest, or when the string ends.
     */
    public static int selectBreakType(String str, int startPos, int breakType) {
        if (startPos >= str.length()) {
            return breakType;
        }

        float[] counters = new float[6];
        if (breakType == 0) {

            counters[0] = 0;
            counters[1] = 1.0f;
            counters[2] = 1.0f;
            counters[3] = 1.0f;
            counters[4] = 1.0f;
            counters[5] = 1.25f;
        } else {
            counters[0] = 1.0f;
            counters[1] = 2.0f;
            counters[2] = 2.0f;
            counters[3] = 2.0f;
            counters[4] = 2.0f;
            counters[5] = 2.25f;

            // The current type starts free, so staying in it is favoured over switching.
            counters[breakType] = 0;
        }

        int pos = -1;

        while (true) {
            pos += 1;

            // End of the string reached
            if (startPos + pos == str.length()) {
                byte[] bonds = new byte[6];
                int[] scoreInts = new int[6];

                int min = minimumScore(counters, scoreInts, bonds);
                int bondsSum = 0;
                for (int i = 0; i < bonds.length; i++) {
                    bondsSum += bonds[i];
                }

                // Based on the discovered scores determine the desired break

                if (scoreInts[0] == min) {
                    return 0;
                }

                // A single cheapest type wins; otherwise fall back to type 1
                if (bondsSum == 1 && bonds[5] > 0) {
                    return 5;
                }
                if (bondsSum == 1 && bonds[4] > 0) {
                    return 4;
                }
                if (bondsSum == 1 && bonds[2] > 0) {
                    return 2;
                }
                if (bondsSum == 1 && bonds[3] > 0) {
                    return 3;
                }
                return 1;
            }

            char c = str.charAt(startPos + pos);

            // Add the cost of this character for each type
            if ('0' <= c && c <= '9') {
                // Type 0 costs half a unit per digit. Any other character first rounds the counter
                // up, which closes a pending odd digit, then adds 1, or 2 for a 0x80 to 0xFF
                // character.
                counters[0] += 0.5;
            } else {
                if (isHighLatin1(c)) {
                    counters[0] = (float) Math.ceil(counters[0]);
                    counters[0] += 2;
                } else {
                    counters[0] = (float) Math.ceil(counters[0]);
                    counters[0] += 1;
                }
            }
            // Types 1 and 2 charge 2/3 for space, digits and their own letter case (upper for 1,
            // lower for 2), 8/3 for a 0x80 to 0xFF character, and 4/3 otherwise.
            if (c == ' ' || ('0' <= c && c <= '9') || ('A' <= c && c <= 'Z')) {
                counters[1] += 0.6666667F;
            } else {
                if (isHighLatin1(c)) {
                    counters[1] += 2.6666667F;
                } else {
                    counters[1] += 1.3333334F;
                }
            }
            if (c == ' ' || ('0' <= c && c <= '9') || ('a' <= c && c <= 'z')) {
                counters[2] += 0.6666667F;
            } else {
                if (isHighLatin1(c)) {
                    counters[2] += 2.6666667F;
                } else {
                    counters[2] += 1.3333334F;
                }
            }
            // Type 3 charges 2/3 for the isUnreservedChar set, otherwise 10/3, or 13/3 for a 0x80
            // to 0xFF character.
            if (isUnreservedChar(c)) {
                counters[3] += 0.6666667F;
            } else {
                if (isHighLatin1(c)) {
                    counters[3] += 4.3333335F;
                } else {
                    counters[3] += 3.3333333F;
                }
            }
            // Type 4 charges 3/4 for characters from space to '^', otherwise 13/4, or 17/4 for a
            // 0x80 to 0xFF character; type 5 is a flat 1 per character.
            if (' ' <= c && c <= '^') {
                counters[4] += 0.75;
            } else {
                if (isHighLatin1(c)) {
                    counters[4] += 4.25;
                } else {
                    counters[4] += 3.25;
                }
            }
            counters[5] += 1;

            // Decide only after at least four characters have been read
            if (pos < 3) {
                continue;
            }

            int[] scoreInts = new int[6];
            byte[] bonds = new byte[6];

            minimumScore(counters, scoreInts, bonds);
            int bondsSum = 0;
            for (int i = 0; i < bonds.length; i++) {
                bondsSum += bonds[i];
            }

            // Type 0 wins when it is strictly cheaper than every other type
            int score = scoreInts[0];
            int min = scoreInts[5];
            if (score < min &&
                    score < scoreInts[1] && score < scoreInts[2] &&
                    score < scoreInts[3] && score < scoreInts[4]) {
                return 0;
            }
            // This branch is entered when type 5 costs no less than type 0 and at least one of
            // types 1 to 4 ties for the minimum. A sole minimum at type 4, 2 or 3 wins at once.
            // Otherwise type 1 must undercut types 0, 2, 4 and 5 by more than one unit.
            if (min >= score && (bonds[1] + bonds[2] + bonds[3] + bonds[4]) != 0) {
                if (bondsSum == 1 && bonds[4] > 0) {
                    return 4;
                }
                if (bondsSum == 1 && bonds[2] > 0) {
                    return 2;
                }
                if (bondsSum == 1 && bonds[3] > 0) {
                    return 3;
                }
                if (scoreInts[1] + 1 < score && scoreInts[1] + 1 < min && scoreInts[1] + 1 < scoreInts[4] && scoreInts[1] + 1 < scoreInts[2]) {
                    if (scoreInts[1] < scoreInts[3]) {
                        return 1;
                    } else if (scoreInts[1] == scoreInts[3]) {
                        for (int i = startPos + pos + 2; i < str.length(); i++) {
                            char cn = str.charAt(i);

                            if (cn == '\r' || cn == '*' || cn == '>') {
                                return 3;
                            }

                            if (!isUnreservedChar(cn)) {
                                break;
                            }
                        }
                        return 1;
                    }
                }
                continue;
            }
            // Reached when type 5 is strictly cheaper than type 0, or when none of types 1 to 4
            // ties for the minimum.
            return 5;
        }

    }

    public static void updateElevation(View targetView, MaterialShapeDrawable overlay) {
        // MaterialShapeUtils adds up the elevation of the view's ancestors and stores it as the
        // drawable's parent elevation, so the shadow matches the view's position in the hierarchy.
        MaterialShapeUtils.setParentAbsoluteElevation(targetView, overlay);
    }

    public static Bitmap toBitmap(Drawable drawable, int i, int i2) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // At the intrinsic size the drawable's own bitmap is returned, not a copy. Other sizes
            // get a new filtered, scaled bitmap.
            if (i == bitmapDrawable.getIntrinsicWidth() && i2 == bitmapDrawable.getIntrinsicHeight()) {
                bitmap = bitmapDrawable.getBitmap();
                Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
            } else {
                Bitmap bitmap2 = bitmapDrawable.getBitmap();
                bitmap = Bitmap.createScaledBitmap(bitmap2, i, i2, true);
                Intrinsics.checkNotNullExpressionValue(bitmap, "Bitmap.createScaledBitma\u2026map, width, height, true)");
            }
        } else {
            // The drawable's bounds are saved before setBounds and restored after draw. This lets
            // the caller's drawable keep its layout while it is rendered into a new ARGB_8888
            // bitmap of the requested size.
            Rect bounds = drawable.getBounds();
            int i4 = bounds.left;
            int i5 = bounds.top;
            int i6 = bounds.right;
            int i7 = bounds.bottom;
            bitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, i, i2);
            drawable.draw(new Canvas(bitmap));
            drawable.setBounds(i4, i5, i6, i7);
            Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        }
        return bitmap;
    }

    @Override
    public Object get() {
        List flags = FlagRegistry.flags;
        return w8_2.s.a().y();
    }
}
