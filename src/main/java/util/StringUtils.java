package util;

public class StringUtils {

    /**
     * Has no body, so calls to it produce no output.
     */
    public static void log(String label, int value) {
    }
}
