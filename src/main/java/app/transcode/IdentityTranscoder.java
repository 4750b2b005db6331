package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import l.i;

import n.v_2;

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
  public v_2 transcode(@NonNull v_2 resource, @NonNull i options) {
    // Returns the same resource object it was given, not a copy.
    return resource;
  }
}
