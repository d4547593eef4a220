package app.utils;

public final class MessageUtils {
    /**
     * Concatenates a prefix, a class and two trailing parts into one message.
     */
    public static String buildMessage(String prefix, Class type, String middle, String suffix) {
        // Class.toString adds a "class " or "interface " prefix to the name.
        return new StringBuilder(prefix).append(type).append(middle).append(suffix).toString();
    }

    public static String concat(String prefix, Class type, String middle, String suffix) {
        return buildMessage(prefix, type, middle, suffix);
    }

    /**
     * Joins three parts; a null part reads "null".
     */
    public static String concat(String first, String second, String third) {
        return new StringBuilder(String.valueOf(first)).append(second).append(third).toString();
    }
}
