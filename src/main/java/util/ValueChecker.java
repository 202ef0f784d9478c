package util;

/**
 * Checks of plain values before they are used.
 */
public final class ValueChecker {

    /**
     * @return true for a null or empty string
     */
    public static boolean invalidValue(String value) {
        return value == null || value.length() == 0;
    }
}
