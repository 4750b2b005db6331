/*
 * Three font weights, from regular through medium to bold.
 */
package app.core;

public enum FontWeight {
    REGULAR,
    MEDIUM,
    BOLD
}
