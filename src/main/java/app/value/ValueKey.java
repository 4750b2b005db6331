package app.value;

/** The key a ValueGetter or ValueAccessor reads or writes a value under. */
public interface ValueKey {}
