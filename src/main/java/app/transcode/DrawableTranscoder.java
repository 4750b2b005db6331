package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import l.i;

import n.v_2;

import o.d_2;

import v.f;

import app.gif.c_2;

/**
 * An {@link app.transcode.Transcoder} that hands {@link BitmapDrawable BitmapDrawables} to one
 * transcoder and {@link c_2} drawables to another. Other drawables give {@code null}.
 */
public final class DrawableTranscoder implements Transcoder {
  private final d_2 bitmapPool;
  private final Transcoder bitmapTranscoder;
  private final Transcoder gifTranscoder;

  public DrawableTranscoder(@NonNull d_2 bitmapPool, @NonNull Transcoder bitmapTranscoder,
                            @NonNull Transcoder gifTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }

  /**
   * Returns null for drawables that are neither BitmapDrawable nor c_2, including a null drawable,
   * so callers must handle a null result.
   */
  @Override
  @Nullable
  public v_2 transcode(@NonNull v_2 resource, @NonNull i options) {
    Drawable drawable = (Drawable) resource.get();
    if (drawable instanceof BitmapDrawable) {
      Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
      // The bitmap goes on in a new resource built with bitmapPool; the incoming resource itself
      // is not passed to bitmapTranscoder.
      v_2 bitmapResource = f.obtain(bitmap, bitmapPool);
      return bitmapTranscoder.transcode(bitmapResource, options);
    } else if (drawable instanceof c_2) {
      // Unlike the bitmap branch, the original resource object is handed on unchanged.
      return gifTranscoder.transcode(passThrough(resource), options);
    }
    return null;
  }

  private static v_2 passThrough(v_2 resource) {
    return resource;
  }
}
