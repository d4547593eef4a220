/*
 * Operators joining two predicates, produced by the AND and OR keyword parsers.
 */
package app.conditions;

public enum FilteringInfoState {
    AND,
    OR
}
