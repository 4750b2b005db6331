package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * A transcoder that simply returns the given resource.
 */
public class IdentityTranscoder implements Transcoder {
  /**
   * Stateless, so one shared instance serves every caller.
   */
  private static final IdentityTranscoder INSTANCE = new IdentityTranscoder();

  /**
   * Returns the shared instance of this class.
   */
  public static <Z> Transcoder get() {
    return INSTANCE;
  }

  @Nullable
  @Override
  public Resource transcode(@NonNull Resource resource, @NonNull Options options) {
    // Returns the same resource object it was given, not a copy.
    return resource;
  }
}
