/*
 * Two process-wide mutable static strings, both initially empty.
 */
package app.mraid;

public abstract class SharedStrings {
    public static String first = "";
    public static String second = "";
}
