/*
 * Turns a condition string into an evaluable Predicate.
 */
package app.conditions;

public interface ConditionParser {
    Predicate parse(String str);
}
