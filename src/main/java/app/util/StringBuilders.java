package app.util;

/**
 * Builders started with two parts, continued by the caller with append.
 */
public class StringBuilders {

    public static StringBuilder of(Object first, Object second) {
        return new StringBuilder().append(first).append(second);
    }
}
