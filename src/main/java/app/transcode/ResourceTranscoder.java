package app.transcode;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import h0.k_2;

import l.i;

import n.v_2;

import o.d_2;

import v.c0_2;

/**
 * An {@link app.transcode.Transcoder} that hands the given resource together with its
 * {@link Resources} to {@link c0_2#obtain}.
 */
public class ResourceTranscoder implements Transcoder {
  private final Resources resources;

  /**
   * The Resources are read from the context once, at construction.
   */
  public ResourceTranscoder(@NonNull Context context) {
    this(context.getResources());
  }

  public ResourceTranscoder(@NonNull Resources resources) {
    this.resources = k_2.checkNotNull(resources);
  }

  /**
   * bitmapPool is neither stored nor used; this behaves exactly like the one-argument constructor.
   */
  @Deprecated
  public ResourceTranscoder(@NonNull Resources resources, d_2 bitmapPool) {
    this(resources);
  }

  @Nullable
  @Override
  public v_2 transcode(@NonNull v_2 resource, @NonNull i options) {
    return c0_2.obtain(resources, resource);
  }
}
