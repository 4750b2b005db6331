package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for building transcoders that can convert resources of one type to another.
 */
public interface Transcoder extends com.bumptech.glide.load.resource.transcode.ResourceTranscoder {
  /**
   * Transcodes the given {@link Resource} containing intermediate
   * data into a new {@link Resource} containing resource data.
   *
   * @param toTranscode The resource to be transcoded.
   * @return The transcoded resource.
   */
  @Nullable
  Resource transcode(@NonNull Resource toTranscode, @NonNull Options options);
}
