/*
 * Wraps the given resource, together with the stored Resources, into a LazyBitmapDrawableResource.
 * Resources comes either directly or from a Context.
 */
package app.transcode;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

/**
 * An {@link app.transcode.Transcoder} that hands the given resource together with its
 * {@link Resources} to {@link LazyBitmapDrawableResource#obtain}.
 */
public class ResourceTranscoder implements Transcoder {
  private final Resources resources;

  public ResourceTranscoder(@NonNull Context context) {
    this(context.getResources());
  }

  public ResourceTranscoder(@NonNull Resources resources) {
    // A null Resources is rejected here rather than when transcode is first called.
    this.resources = Preconditions.checkNotNull(resources);
  }

  /**
   * The pool argument is ignored; only the Resources are kept.
   */
  @Deprecated
  public ResourceTranscoder(@NonNull Resources resources, BitmapPool bitmapPool) {
    this(resources);
  }

  @Nullable
  @Override
  public Resource transcode(@NonNull Resource resource, @NonNull Options options) {
    return LazyBitmapDrawableResource.obtain(resources, resource);
  }
}
