package app.transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the registered {@link Transcoder Transcoders} together with the resource class each
 * {@link app.transcode.Transcoder} accepts and the class it transcodes to.
 */
public class TranscoderRegistry {
  /**
   * Guarded by this object's lock: every method touching the list is synchronized.
   */
  private final List<TranscoderEntry> transcoders = new ArrayList<>();

  /**
   * Returns {@link IdentityTranscoder} if the transcoded class is assignable from the resource
   * class, otherwise the first registered {@link app.transcode.Transcoder} that handles the
   * given classes.
   *
   * @param resourceClass The class that the transcoder will accept as input.
   * @param transcodedClass The class that the transcoder can convert the input into.
   * @throws IllegalArgumentException if no matching transcoder has been registered.
   */
  @NonNull
  public synchronized <Z, R> Transcoder get(@NonNull Class<Z> resourceClass,
                                            @NonNull Class<R> transcodedClass) {
    // Assignable pairs never reach the registered list, so a transcoder registered for such a pair
    // is never returned here.
    if (transcodedClass.isAssignableFrom(resourceClass)) {
      return IdentityTranscoder.get();
    }
    // Registration order decides: the first matching entry wins, even if a later one matches more
    // exactly.
    for (TranscoderEntry entry : transcoders) {
      if (entry.handles(resourceClass, transcodedClass)) {
        return entry.transcoder;
      }
    }
    throw new IllegalArgumentException("No transcoder registered to transcode from "
        + resourceClass + " to " + transcodedClass);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public synchronized <Z, R> List<Class<R>> getTranscodeClasses(@NonNull Class<Z> resourceClass,
                                                                @NonNull Class<R> transcodedClass) {
    List<Class<R>> result = new ArrayList<Class<R>>();
    // Mirrors get(): an assignable pair yields only transcodedClass itself.
    if (transcodedClass.isAssignableFrom(resourceClass)) {
      result.add(transcodedClass);
      return result;
    }
    // Unlike get(), this collects every match and drops duplicates; an empty list means nothing
    // matches, where get() would throw.
    for (TranscoderEntry entry : transcoders) {
      if (entry.handles(resourceClass, transcodedClass) && !result.contains(entry
          .resourceClass)) {
        // entry.resourceClass holds the class an entry transcodes to, not its input class.
        result.add((Class<R>) entry.resourceClass);
      }
    }

    return result;
  }

  /**
   * Registers the given transcoder for the given resourceClass and transcodedClass.
   */
  public synchronized <Z, R> void register(@NonNull Class<Z> firstResourceClass,
                                           @NonNull Class<R> secondResourceClass,
                                           @NonNull Transcoder transcoder) {
    // Duplicates are not checked; a repeated pair is appended, and get() only ever returns the
    // first registration.
    transcoders.add(new TranscoderEntry(firstResourceClass, secondResourceClass, transcoder));
  }

  @SuppressWarnings("rawtypes")
  private static final class TranscoderEntry {
    TranscoderEntry(Class firstResourceClass, Class TranscodedClass,
                    Transcoder transcoder) {
      dataClass = firstResourceClass;
      resourceClass = TranscodedClass;
      this.transcoder = transcoder;
    }

    final Class dataClass;
    final Class resourceClass;
    final Transcoder transcoder;

    @SuppressWarnings("unchecked")
    public boolean handles(@NonNull Class<?> resourceClass, @NonNull Class<?> transcodedClass) {
      // The input must be a subtype of dataClass, and the registered output a subtype of the
      // requested class. Example: an entry from Drawable to byte[] handles a request from
      // BitmapDrawable to byte[].
      return dataClass.isAssignableFrom(resourceClass) && transcodedClass.isAssignableFrom(this.resourceClass);
    }
  }
}
