package app.sequence;

import java.util.Iterator;

/**
 * A {@code ObjectIterable}, which allows only creation of new iterator
 */
public interface ObjectIterable {
    /**
     * SlicedSequence and EmptySequence both build on this single method.
     */
    Iterator<Object> iterator();
}
