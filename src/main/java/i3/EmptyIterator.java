/*
 * Iterates over nothing: hasNext is always false and next always throws NoSuchElementException,
 * and the private constructor leaves INSTANCE as the only object.
 */
package i3;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The shared iterator over no elements. */
public final class EmptyIterator implements Iterator<Object> {
    public static final EmptyIterator INSTANCE = new EmptyIterator();

    private EmptyIterator() {}

    @Override
    public boolean hasNext() { return false; }

    @Override
    public Object next() { throw new NoSuchElementException(); }
}
