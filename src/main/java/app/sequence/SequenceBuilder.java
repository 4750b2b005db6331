package app.sequence;

import h3.f0_2;

import java.util.Collection;
import java.util.Iterator;

/**
 * Builder of a sequence whose values are yielded by calls that may suspend.
 */
public abstract class SequenceBuilder {

    /**
     * Yields value in this sequence.
     */
    public abstract Object yield(Object value, m3.d_2<? super f0_2> continuation);

    /**
     * Yields all values of given iterator by this sequence.
     */
    public abstract Object yieldAll(Iterator<Object> iterator, m3.d_2<? super f0_2> continuation);

    /**
     * Any result other than COROUTINE_SUSPENDED is replaced by f0_2.INSTANCE. Callers see only
     * suspension or completion.
     */
    public final Object yieldAll(ObjectIterable elements, m3.d_2<? super f0_2> continuation) {
        Object object = yieldAll(elements.iterator(), continuation);
        return (object == n3.b_2.getCOROUTINE_SUSPENDED()) ? object : f0_2.INSTANCE;
    }

    public final Object yieldAll(Iterable<Object> elements, m3.d_2<? super f0_2> continuation) {
        // an empty collection has nothing to yield
        if (elements instanceof Collection && ((Collection) elements).isEmpty()) {
            return f0_2.INSTANCE;
        }
        // Non-Collection iterables are always iterated, even when they yield nothing.
        Object object = yieldAll(elements.iterator(), continuation);
        return (object == n3.b_2.getCOROUTINE_SUSPENDED()) ? object : f0_2.INSTANCE;
    }
}
