package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * An {@link app.transcode.Transcoder} that hands {@link BitmapDrawable BitmapDrawables} to one
 * transcoder and {@link GifDrawable} drawables to another. Other drawables give {@code null}.
 */
public final class DrawableTranscoder implements Transcoder {
  private final BitmapPool bitmapPool;
  private final Transcoder bitmapTranscoder;
  private final Transcoder gifTranscoder;

  public DrawableTranscoder(@NonNull BitmapPool bitmapPool, @NonNull Transcoder bitmapTranscoder,
                            @NonNull Transcoder gifTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }

  /**
   * Returns null for drawables that are neither BitmapDrawable nor GifDrawable, including a null drawable,
   * so callers must handle a null result.
   */
  @Override
  @Nullable
  public Resource transcode(@NonNull Resource resource, @NonNull Options options) {
    Drawable drawable = (Drawable) resource.get();
    if (drawable instanceof BitmapDrawable) {
      Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
      // The bitmap goes on in a new resource built with bitmapPool; the incoming resource itself
      // is not passed to bitmapTranscoder.
      Resource bitmapResource = BitmapResource.obtain(bitmap, bitmapPool);
      return bitmapTranscoder.transcode(bitmapResource, options);
    } else if (drawable instanceof GifDrawable) {
      // Unlike the bitmap branch, the original resource object is handed on unchanged.
      return gifTranscoder.transcode(passThrough(resource), options);
    }
    return null;
  }

  private static Resource passThrough(Resource resource) {
    return resource;
  }
}
