/*
 * Declares reading a value, identified by a ValueKey, out of a given object.
 */
package app.accessor;

import app.value.ValueKey;

public interface ValueGetter {
    Object getValue(Object object, ValueKey key);
}
