/*
 * Abstract holder type with only an empty companion object.
 */
package app.install;

public abstract class JsonHolder {
    public static final JsonHolderCompanion Companion = new JsonHolderCompanion();

    public static final class JsonHolderCompanion {
    }
}
