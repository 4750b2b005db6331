package app.sequence;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.Collection;
import java.util.Iterator;

/**
 * Builder of a sequence whose values are yielded by calls that may suspend.
 */
public abstract class SequenceBuilder {

    /**
     * Yields value in this sequence.
     */
    public abstract Object yield(Object value, Continuation<? super Unit> continuation);

    /**
     * Yields all values of given iterator by this sequence.
     */
    public abstract Object yieldAll(Iterator<Object> iterator, Continuation<? super Unit> continuation);

    /**
     * Any result other than COROUTINE_SUSPENDED is replaced by Unit.INSTANCE. Callers see only
     * suspension or completion.
     */
    public final Object yieldAll(ObjectIterable elements, Continuation<? super Unit> continuation) {
        Object object = yieldAll(elements.iterator(), continuation);
        return (object == IntrinsicsKt.getCOROUTINE_SUSPENDED()) ? object : Unit.INSTANCE;
    }

    public final Object yieldAll(Iterable<Object> elements, Continuation<? super Unit> continuation) {
        // an empty collection has nothing to yield
        if (elements instanceof Collection && ((Collection) elements).isEmpty()) {
            return Unit.INSTANCE;
        }
        // Non-Collection iterables are always iterated, even when they yield nothing.
        Object object = yieldAll(elements.iterator(), continuation);
        return (object == IntrinsicsKt.getCOROUTINE_SUSPENDED()) ? object : Unit.INSTANCE;
    }
}
