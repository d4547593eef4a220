/*
 * Builds a tree of JSON queries in which each node maps an input JsonElement to an output
 * JsonElement through resolve. Composite nodes hold other queries. PathQuery threads a value
 * through its list in order, LogicQuery hands its two sides and the input to an Operator, and
 * FilterQuery and NotQuery test the truthiness of an inner query's result. Leaf nodes pick keys or
 * indexes, count, sort, dedupe, flatten or return a fixed value, and several return JsonNull or
 * the input unchanged when the input has the wrong shape. Nodes hold only final fields and resolve
 * changes none of them, so one tree can be resolved against many inputs.
 */
package json.parse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import collections.CollectionUtilsKt;
import collections.DescriptorResolver;
import jsonvalues.JsonFactory;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlin.jvm.internal.Intrinsics;
import app.utils.MessageUtils;

/**
 * A query that maps one JSON element to another.
 */
public abstract class JsonQuery {

    /**
     * Value of the query applied to a JsonElement.
     * 这些实现的Query：CurrentQuery、PathQuery、KeyQuery、IndexQuery、LogicQuery、CountQuery、FlattenQuery、UniqueQuery、SortQuery、FilterQuery、JsonLiteralQuery、NotQuery
     * <p>
     * Evaluates the current [JsonQuery] instance against a given [JsonElement].
     *
     * @param json the JSON element to apply the query to
     * @return the resulting JSON element
     */
    public abstract JsonElement resolve(JsonElement json);

    //不同的json筛选条件的运算符操作符
    public enum Operator {

        /**
         * Resolves both sides against the same input, left first, and turns deepEquals of the two
         * results into a JSON boolean; every operator except MAP produces its result through
         * fromBoolean.
         */
        EQ("==") {
            @Override
            public final JsonElement evaluate(JsonQuery lhq, JsonQuery rhq, JsonElement json) {
                Intrinsics.checkNotNullParameter(lhq, "lhq");
                Intrinsics.checkNotNullParameter(rhq, "rhq");
                Intrinsics.checkNotNullParameter(json, "json");
                return JsonFactory.fromBoolean(JsonElementsKt.deepEquals(lhq.resolve(json),
                        rhq.resolve(json)));
            }
        },
        /**
         * Exact negation of EQ, so for any pair of results exactly one of EQ and NE is true.
         */
        NE("!=") {
            @Override
            public final JsonElement evaluate(JsonQuery lhq,
                                              JsonQuery rhq,
                                              JsonElement json) {
                Intrinsics.checkNotNullParameter(lhq, "lhq");
                Intrinsics.checkNotNullParameter(rhq, "rhq");
                Intrinsics.checkNotNullParameter(json, "json");
                return JsonFactory.fromBoolean(!JsonElementsKt.deepEquals(lhq.resolve(json),
                        rhq.resolve(json)));
            }
        },
        /**
         * The four ordering operators wrap each side's result and test the sign of compareTo, so
         * they differ only in the comparison against zero; for example a compareTo result of 0
         * makes GTE and LTE true and GT and LT false.
         */
        GT(">") {
            @Override
            public final JsonElement evaluate(JsonQuery lhq, JsonQuery rhq,
                                              JsonElement json) {
                Intrinsics.checkNotNullParameter(lhq, "lhq");
                Intrinsics.checkNotNullParameter(rhq, "rhq");
                Intrinsics.checkNotNullParameter(json, "json");
                return JsonFactory.fromBoolean(JsonElementsKt.wrap(lhq.resolve(json))
                        .compareTo(JsonElementsKt.wrap(rhq.resolve(json))) > 0);
            }
        },
        GTE(">=") {
            @Override
            public final JsonElement evaluate(JsonQuery lhq, JsonQuery rhq,
                                              JsonElement json) {
                Intrinsics.checkNotNullParameter(lhq, "lhq");
                Intrinsics.checkNotNullParameter(rhq, "rhq");
                Intrinsics.checkNotNullParameter(json, "json");
                return JsonFactory.fromBoolean(JsonElementsKt.wrap(lhq.resolve(json))
                        .compareTo(JsonElementsKt.wrap(rhq.resolve(json))) >= 0);
            }
        },
        LT("<") {
            @Override
            public final JsonElement evaluate(JsonQuery lhq, JsonQuery rhq,
                                              JsonElement json) {
                Intrinsics.checkNotNullParameter(lhq, "lhq");
                Intrinsics.checkNotNullParameter(rhq, "rhq");
                Intrinsics.checkNotNullParameter(json, "json");
                return JsonFactory.fromBoolean(JsonElementsKt.wrap(lhq.resolve(json))
                        .compareTo(JsonElementsKt.wrap(rhq.resolve(json))) < 0);
            }
        },
        LTE("<=") {
            @Override
            public final JsonElement evaluate(JsonQuery lhq, JsonQuery rhq,
                                              JsonElement json) {
                Intrinsics.checkNotNullParameter(lhq, "lhq");
                Intrinsics.checkNotNullParameter(rhq, "rhq");
                Intrinsics.checkNotNullParameter(json, "json");
                return JsonFactory.fromBoolean(JsonElementsKt.wrap(lhq.resolve(json))
                        .compareTo(JsonElementsKt.wrap(rhq.resolve(json))) <= 0);
            }
        },
        /**
         * Resolves lhq once; when that gives an array, rhq runs on each item and the results form
         * a new array of the same length and order, otherwise rhq runs on the single result. For
         * example lhq giving [{"a":1},{"a":2}] with rhq Key("a") yields [1,2].
         */
        MAP("@") {
            @Override
            public final JsonElement evaluate(JsonQuery lhq, JsonQuery rhq,
                                              JsonElement json) {
                Intrinsics.checkNotNullParameter(lhq, "lhq");
                Intrinsics.checkNotNullParameter(rhq, "rhq");
                Intrinsics.checkNotNullParameter(json, "json");
                JsonElement element = lhq.resolve(json);
                if (element instanceof JsonArray) {
                    Iterable iterable = (Iterable) element;
                    // collectionSizeOrDefault presizes the list to the array's size, falling back
                    // to 10 only for iterables that are not collections.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (JsonElement item : (Iterable<JsonElement>) iterable) {
                        arrayList.add(rhq.resolve(item));
                    }
                    return new JsonArray(arrayList);
                }
                return rhq.resolve(element);
            }
        },
        /**
         * Tests sameKind on the two results rather than comparing their values; NOTYPEQ below is
         * its negation.
         */
        TYPEQ("=@") {
            @Override
            public final JsonElement evaluate(JsonQuery lhq, JsonQuery rhq,
                                              JsonElement json) {
                Intrinsics.checkNotNullParameter(lhq, "lhq");
                Intrinsics.checkNotNullParameter(rhq, "rhq");
                Intrinsics.checkNotNullParameter(json, "json");
                return JsonFactory.fromBoolean(JsonElementsKt.sameKind(lhq.resolve(json),
                        rhq.resolve(json)));
            }
        },
        NOTYPEQ("!=@") {
            @Override
            public final JsonElement evaluate(JsonQuery lhq, JsonQuery rhq,
                                              JsonElement json) {
                Intrinsics.checkNotNullParameter(lhq, "lhq");
                Intrinsics.checkNotNullParameter(rhq, "rhq");
                Intrinsics.checkNotNullParameter(json, "json");
                return JsonFactory.fromBoolean(!JsonElementsKt.sameKind(lhq.resolve(json),
                        rhq.resolve(json)));
            }
        },
        /**
         * Java's && skips resolving rhq when lhq's result is not truthy, so the right side's work,
         * and any exception it would throw, is avoided in that case.
         */
        AND("&&") {
            @Override
            public final JsonElement evaluate(JsonQuery lhq, JsonQuery rhq,
                                              JsonElement json) {
                Intrinsics.checkNotNullParameter(lhq, "lhq");
                Intrinsics.checkNotNullParameter(rhq, "rhq");
                Intrinsics.checkNotNullParameter(json, "json");
                return JsonFactory.fromBoolean(JsonElementsKt.isTruthy(lhq.resolve(json)) &&
                        JsonElementsKt.isTruthy(rhq.resolve(json)));
            }
        },
        /**
         * Here || skips resolving rhq when lhq's result is already truthy.
         */
        OR("||") {
            @Override
            public final JsonElement evaluate(JsonQuery lhq, JsonQuery rhq, JsonElement json) {
                Intrinsics.checkNotNullParameter(lhq, "lhq");
                Intrinsics.checkNotNullParameter(rhq, "rhq");
                Intrinsics.checkNotNullParameter(json, "json");
                return JsonFactory.fromBoolean(JsonElementsKt.isTruthy(lhq.resolve(json)) || JsonElementsKt.isTruthy(rhq.resolve(json)));
            }
        };

        /**
         * Text form of the operator, printed by LogicQuery.toString between its operands.
         */
        public final String symbol;

        /**
         * Each constant overrides this; the operands arrive unresolved so the operator decides
         * when and on what input to resolve them, as MAP does per array item.
         */
        public abstract JsonElement evaluate(JsonQuery lhq, JsonQuery rhq, JsonElement json);

        Operator(String str) {
            this.symbol = str;
        }
    }

    /**
     * Returns the element it is applied to.
     */
    public static final class CurrentQuery extends JsonQuery {

        /**
         * Shared instance; the class has no state, so one object serves every use, although the
         * public default constructor still allows more.
         */
        public static final CurrentQuery instance = new CurrentQuery();

        @Override
        public final JsonElement resolve(JsonElement json) {
            Intrinsics.checkNotNullParameter(json, "json");
            // Returns the input itself, which makes it the identity step in a PathQuery or an
            // operand standing for the current element.
            return json;
        }

        public final String toString() {
            return "Current";
        }
    }

    /**
     * Applies a sequence of queries to the given object.
     */
    public static final class PathQuery extends JsonQuery {

        /**
         * Steps applied in list order; the given list is stored as is, so later changes to it by
         * the caller change what resolve does.
         */
        public final List<JsonQuery> queries;

        public PathQuery(List<? extends JsonQuery> list) {
            Intrinsics.checkNotNullParameter(list, "queries");
            this.queries = (List<JsonQuery>) list;
        }

        @Override
        public final JsonElement resolve(JsonElement jsonElement) {
            Intrinsics.checkNotNullParameter(jsonElement, "json");
            // Each step's output becomes the next step's input, and an empty list returns the
            // input untouched. For example steps Key("a"), Index(0) on {"a":[5,6]} give [5,6] and
            // then 5.
            Iterator<JsonQuery> it = this.queries.iterator();
            while (it.hasNext()) {
                jsonElement = it.next().resolve(jsonElement);
            }
            return jsonElement;
        }

        public final String toString() {
            // Joins the steps' string forms with a dot separator through QueryToString, inside
            // Path( and ).
            return MessageUtils.concat(
                    "Path(",
                    DescriptorResolver.joinToString(
                            this.queries,
                            ".",
                            null,
                            null,
                            QueryToString.INSTANCE,
                            30),
                    ")");
        }
    }

    /**
     * Queries a key inside a JsonObject, or inside each object of a JsonArray
     */
    public static final class KeyQuery extends JsonQuery {

        public final String key;

        public KeyQuery(String str) {
            Intrinsics.checkNotNullParameter(str, "key");
            this.key = str;
        }

        @Override
        public final JsonElement resolve(JsonElement json) {
            Intrinsics.checkNotNullParameter(json, "json");
            // A missing key yields JsonNull rather than null, so later steps receive an element.
            if (json instanceof JsonObject) {
                JsonElement jsonElement =
                        (JsonElement) ((JsonObject) json).get(this.key);
                return jsonElement == null ? JsonNull.INSTANCE : jsonElement;
            }
            // Scalars and null have no keys, so they resolve to JsonNull.
            if (!(json instanceof JsonArray)) {
                return JsonNull.INSTANCE;
            }
            // On an array the key is looked up in each item and the output keeps one slot per
            // item, with JsonNull for non-objects or missing keys; for example key "a" on
            // [{"a":1},2,{}] gives [1,null,null].
            Iterable iterable = (Iterable) json;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                JsonElement element = (JsonElement) it.next();
                JsonElement element2 = (JsonElement) (element instanceof JsonObject ?
                        ((JsonObject) element).get(this.key) : null);
                if (element2 == null) {
                    element2 = JsonNull.INSTANCE;
                }
                arrayList.add(element2);
            }
            return new JsonArray(arrayList);
        }

        public final String toString() {
            return androidx.activity.BuilderOutline.appendAndBuild(new StringBuilder("Key(\""), this.key, "\")");
        }
    }

    /**
     * Queries an array index; negative indices count from the end
     */
    public static final class IndexQuery extends JsonQuery {

        /**
         * May be negative; resolve maps it to a position.
         */
        public final int index;

        public IndexQuery(int i) {
            this.index = i;
        }

        @Override
        public final JsonElement resolve(JsonElement json) {
            Intrinsics.checkNotNullParameter(json, "json");
            if (json instanceof JsonArray) {
                // Offset added to the index: the array size for a negative index, else 0. With
                // size 3, index -1 becomes 2, index -4 becomes -1 and index 5 stays 5; the last
                // two fail the bounds checks below.
                int idx =
                        this.index < 0 ? ((JsonArray) json).size() : 0;
                boolean z =
                        this.index + idx >= 0;
                boolean
                        arrayIndexInBoundsC =
                        this.index + idx < ((JsonArray) json).size();
                // Both bounds must hold; out-of-range positions and non-array inputs fall through
                // to JsonNull instead of throwing.
                if (z && arrayIndexInBoundsC) {
                    return ((JsonArray) json).get(this.index + idx);
                }
            }
            return JsonNull.INSTANCE;
        }

        public final String toString() {
            return androidx.activity.BuilderOutline.appendAndBuild(new StringBuilder("Index("), this.index, ")");
        }
    }

    /**
     * Binary node whose whole evaluation is delegated to op, which receives the input and both
     * operand queries unresolved.
     */
    public static final class LogicQuery extends JsonQuery {

        public final JsonQuery lhs;
        public final JsonQuery.Operator op;
        public final JsonQuery rhs;

        public LogicQuery(JsonQuery jsonQuery,
                          JsonQuery.Operator logicOperator,
                          JsonQuery jsonQuery2) {
            Intrinsics.checkNotNullParameter(jsonQuery, "lhs");
            Intrinsics.checkNotNullParameter(logicOperator, "op");
            Intrinsics.checkNotNullParameter(jsonQuery2, "rhs");
            this.lhs = jsonQuery;
            this.op = logicOperator;
            this.rhs = jsonQuery2;
        }

        @Override
        public final JsonElement resolve(JsonElement json) {
            Intrinsics.checkNotNullParameter(json, "json");
            return this.op.evaluate(this.lhs, this.rhs, json);
        }

        public final String toString() {
            // Prints the operands around op.symbol with no spaces, for example
            // Logic(Current==Count).
            return "Logic(" + this.lhs + this.op.symbol + this.rhs + ")";
        }
    }

    /**
     * Counts the elements of an array or the entries of an object;
     * any other value counts as 1 when truthy, else 0
     */
    public static final class CountQuery extends JsonQuery {

        public static final CountQuery instance = new CountQuery();

        @Override
        public final JsonElement resolve(JsonElement json) {
            Intrinsics.checkNotNullParameter(json, "json");
            final int c;
            // Arrays count items and objects count entries; for example [1,2,3] gives 3 and
            // {"a":1} gives 1.
            if (json instanceof JsonArray) {
                c = ((JsonArray) json).size();
            } else if (json instanceof JsonObject) {
                c = ((JsonObject) json).size();
            } else {
                // Any other value becomes 1 or 0 by isTruthy.
                c = JsonElementsKt.isTruthy(json) ? 1 : 0;
            }
            return JsonFactory.fromNumber(c);
        }

        public final String toString() {
            return "Count";
        }
    }

    /**
     * Applies a filter query to a JsonArray or a single value
     * It keeps values that match the predicate filter
     */
    public static final class FilterQuery extends JsonQuery {
        /**
         * Predicate resolved per array item, or on the input itself when it is not an array; its
         * result matters only through isTruthy.
         */
        public final JsonQuery filter;

        public FilterQuery(JsonQuery jsonQuery) {
            Intrinsics.checkNotNullParameter(jsonQuery, "filter");
            this.filter = jsonQuery;
        }

        @Override
        public final JsonElement resolve(JsonElement json) {
            Intrinsics.checkNotNullParameter(json, "json");
            // Items whose predicate result is truthy are kept in their original order; the
            // predicate is not applied to the array as a whole here.
            if (json instanceof JsonArray) {
                ArrayList arrayList = new ArrayList();
                for (Object obj : (Iterable) json) {
                    if (JsonElementsKt.isTruthy(this.filter.resolve((JsonElement) obj))) {
                        arrayList.add(obj);
                    }
                }
                return new JsonArray(arrayList);
            }
            // A single value is kept as is when the predicate result is truthy, otherwise replaced
            // by JsonNull.
            return JsonElementsKt.isTruthy(this.filter.resolve(json)) ? json : JsonNull.INSTANCE;
        }

        public final String toString() {
            return "Filter(" + this.filter + ")";
        }
    }

    /**
     * Sorts all the values inside an array
     */
    public static final class SortQuery extends JsonQuery {
        public static final SortQuery instance = new SortQuery();

        @Override
        public final JsonElement resolve(JsonElement json) {
            Intrinsics.checkNotNullParameter(json, "json");
            // Elements are ordered by ValueComparator into a new JsonArray, and non-arrays pass
            // through unchanged.
            return json instanceof JsonArray ?
                    new JsonArray(
                            DescriptorResolver.sortedWith(
                                    (Iterable) json,
                                    new ValueComparator<>()))
                    : json;
        }

        public final String toString() {
            return "Sort";
        }
    }

    /**
     * Keeps unique values inside an array
     */
    public static final class UniqueQuery extends JsonQuery {

        public static final UniqueQuery instance = new UniqueQuery();

        @Override
        public final JsonElement resolve(JsonElement json) {
            Intrinsics.checkNotNullParameter(json, "json");
            // Non-arrays pass through; arrays are rebuilt from distinct over their items.
            return json instanceof JsonArray ? new JsonArray(DescriptorResolver.distinct(
                    (Iterable) json)) : json;
        }

        public final String toString() {
            return "Unique";
        }
    }

    /**
     * Flattens nested arrays
     */
    public static final class FlattenQuery extends JsonQuery {
        public static final FlattenQuery instance = new FlattenQuery();

        @Override
        public final JsonElement resolve(JsonElement json) {
            Intrinsics.checkNotNullParameter(json, "json");
            // Only direct children are inspected: each child array contributes its items through
            // addAll and every other child is added as is, with no recursion into deeper levels.
            if (json instanceof JsonArray) {
                List arrayList = new ArrayList();
                Iterator it = ((JsonArray) json).iterator();
                while (it.hasNext()) {
                    JsonElement element = (JsonElement) it.next();
                    if (element instanceof JsonArray) {
                        CollectionUtilsKt.addAll(
                                (Iterable)
                                        DescriptorResolver.toList((Iterable) element)
                                , arrayList);
                    } else {
                        arrayList.add(element);
                    }
                }
                return new JsonArray(arrayList);
            }
            return json;
        }

        public final String toString() {
            return "Flatten";
        }
    }

    /**
     * Always yields the given JSON value
     */
    public static final class JsonLiteralQuery extends JsonQuery {
        /**
         * Fixed result returned for every input.
         */
        public final JsonElement value;

        public JsonLiteralQuery(JsonElement jsonElement) {
            Intrinsics.checkNotNullParameter(jsonElement, "json");
            this.value = jsonElement;
        }

        @Override
        public final JsonElement resolve(JsonElement json) {
            // The input is still null-checked although it is ignored.
            Intrinsics.checkNotNullParameter(json, "json");
            return this.value;
        }

        public final String toString() {
            return "Json(" + this.value + ")";
        }
    }

    /**
     * Evaluates a NOT (!queries) expression
     */
    public static final class NotQuery extends JsonQuery {
        /**
         * Query whose truthiness is negated.
         */
        public final JsonQuery inner;

        public NotQuery(JsonQuery jsonQuery) {
            Intrinsics.checkNotNullParameter(jsonQuery, "query");
            this.inner = jsonQuery;
        }

        @Override
        public final JsonElement resolve(JsonElement json) {
            Intrinsics.checkNotNullParameter(json, "json");
            // Always returns a JSON boolean opposite to isTruthy on the inner result, so an inner
            // result that isTruthy rejects gives true.
            return JsonFactory.fromBoolean(!JsonElementsKt.isTruthy(this.inner.resolve(json)));
        }

        public final String toString() {
            return "Not(" + this.inner + ")";
        }
    }
}
