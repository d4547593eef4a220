package app.utils;

public final class MessageUtils {
    /**
     * Concatenates a prefix, a class and two trailing parts into one message.
     */
    public static String buildMessage(String prefix, Class type, String middle, String suffix) {
        // Class.toString adds a "class " or "interface " prefix to the name.
        return new StringBuilder(prefix).append(type).append(middle).append(suffix).toString();
    }
}
