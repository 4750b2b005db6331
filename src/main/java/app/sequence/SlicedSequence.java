package app.sequence;

import java.util.Iterator;

/**
 * A sequence that supports drop(n) and take(n) operations.
 */
public interface SlicedSequence extends ObjectIterable {
    public ObjectIterable drop(int n);

    @Override
    Iterator iterator();

    /**
     * Implementations return a sequence. EmptySequence returns itself for any n.
     */
    public ObjectIterable take(int n);
}
