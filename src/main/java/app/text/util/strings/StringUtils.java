package app.text.util.strings;

/**
 * Builders for keys, file names and messages that the caller continues with append.
 */
public class StringUtils {

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder start(String text) {
        return new StringBuilder().append(text);
    }
}
