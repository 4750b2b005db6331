/*
 * Extends ValueGetter with writing, so one implementation both reads and writes values keyed by
 * ValueKey.
 */
package app.accessor;

import app.value.ValueKey;

public interface ValueAccessor extends ValueGetter {
    void setValue(Object object, ValueKey key, Object value);

    @Override
    Object getValue(Object object, ValueKey key);
}
