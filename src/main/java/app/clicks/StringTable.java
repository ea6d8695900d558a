/*
 * Exposes one static, publicly writable string array, which is null until something assigns it.
 */
package app.clicks;

public final class StringTable {
    public static String[] values;
}
