package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import l.i;

import n.v_2;

/**
 * An interface for building transcoders that can convert resources of one type to another.
 */
public interface Transcoder {
  /**
   * Transcodes the given {@link n.v_2} containing intermediate
   * data into a new {@link n.v_2} containing resource data.
   *
   * @param toTranscode The resource to be transcoded.
   * @return The transcoded resource.
   */
  @Nullable
  v_2 transcode(@NonNull v_2 toTranscode, @NonNull i options);
}
