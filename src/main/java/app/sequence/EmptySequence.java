/*
 * Singleton empty sequence: drop and take of any count return INSTANCE, iteration uses the shared
 * EmptyIterator.INSTANCE, and the private constructor prevents other instances.
 */
package app.sequence;

import i3.EmptyIterator;

import java.util.Iterator;

final class EmptySequence implements ObjectIterable, SlicedSequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public EmptySequence drop(int n) { return INSTANCE; }
    @Override
    public EmptySequence take(int n) { return INSTANCE; }
    @Override
    public Iterator iterator() { return EmptyIterator.INSTANCE; }

    private EmptySequence() {}
}
