package i3;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The shared iterator over no elements. */
public final class d0_2 implements Iterator<Object> {
    public static final d0_2 INSTANCE = new d0_2();

    private d0_2() {}

    @Override
    public boolean hasNext() { return false; }

    @Override
    public Object next() { throw new NoSuchElementException(); }
}
