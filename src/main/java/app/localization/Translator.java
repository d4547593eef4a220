/*
 * Lookup contract for turning a text key into translated text.
 */
package app.localization;

public interface Translator {
    String translate(String str);

    String translateOrKey(String str);
}
