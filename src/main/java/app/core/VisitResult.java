/*
 * Outcomes a visitor returns: continue, stop, or skip children.
 */
package app.core;

public enum VisitResult {
    Continue,
    Terminate,
    SkipChildren,
}
