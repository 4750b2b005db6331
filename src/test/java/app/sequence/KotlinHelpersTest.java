/*
 * Checks three small helpers in one test: a SequenceBuilder's yieldAll over lists and sequences,
 * the bounded draws of a thread-local random source, and numeric rounding and sign. The anonymous
 * builder copies every element it is handed into a shared list. It returns whatever sits in a
 * one-slot array, so the test can switch that result between suspension and an ordinary value from
 * one call to the next.
 */
package app.sequence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import app.math.NumericMath;
import app.random.ThreadLocalRandomSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Under Robolectric: kotlin.random.Random reads android.os.Build when first loaded. */
@RunWith(RobolectricTestRunner.class)
public class KotlinHelpersTest {

    @Test
    public void l2_yieldAllSlicesRandomRangesAndRounding() {
        // COROUTINE_SUSPENDED is the marker a suspending call returns while it has not finished,
        // so yieldAll must hand it back unchanged rather than turn it into Unit.
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A one-element array lets the anonymous class read a value the test replaces later, since
        // captured locals must be effectively final.
        Object[] result = {suspended};
        List<Object> seen = new ArrayList<>();
        SequenceBuilder builder = new SequenceBuilder() {
            @Override public Object yield(Object value, Continuation<? super Unit> c) { return null; }
            @Override public Object yieldAll(Iterator<Object> it, Continuation<? super Unit> c) {
                // Draining the iterator into seen records which calls actually reached this
                // override.
                it.forEachRemaining(seen::add);
                return result[0];
            }
        };
        // An empty collection completes at once; otherwise suspension passes through, any other
        // result becomes Unit.
        assertSame(Unit.INSTANCE, builder.yieldAll(Collections.<Object>emptyList(), null));
        // Two elements reach the override, which answers with the suspended marker, and the
        // builder passes it through as is.
        assertSame(suspended, builder.yieldAll(Arrays.<Object>asList(1, 2), null));
        // From here on the override returns an ordinary value, which the builder must report as
        // Unit.
        result[0] = "done";
        assertSame(Unit.INSTANCE, builder.yieldAll(EmptySequence.INSTANCE.drop(-1).take(5), null));
        // Only 1 and 2 are recorded, which shows that neither the empty list nor the sequence
        // built from EmptySequence passed any element to the override.
        assertEquals(Arrays.asList(1, 2), seen);

        ThreadLocalRandomSource random = new ThreadLocalRandomSource();
        // The upper bounds are exclusive, so [3, 4) can only give 3 and [-2, -1) can only give -2.
        assertEquals(3, random.nextInt(3, 4));
        assertEquals(-2L, random.nextLong(-2L, -1L));
        // An empty range, where the lower bound equals the upper bound, is rejected.
        assertThrows(IllegalArgumentException.class, () -> random.nextLong(5L, 5L));

        // 1e10 is beyond the int range, so rounding clamps it to Integer.MAX_VALUE; NaN has no
        // integer value and throws instead.
        assertEquals(Integer.MAX_VALUE, NumericMath.roundToInt(1e10));
        assertEquals(-1, NumericMath.getSign(-7L));
        assertThrows(IllegalArgumentException.class, () -> NumericMath.roundToInt(Float.NaN));
    }
}
