package app.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import app.buffer.ByteArrayResource;

/**
 * An {@link Transcoder} that converts {@link Bitmap}s into byte arrays using
 * {@link android.graphics.Bitmap#compress(android.graphics.Bitmap.CompressFormat, int,
 * java.io.OutputStream)}.
 */
public class BitmapTranscoder implements Transcoder {
  /**
   * The format to use when encoding  the given {@link Bitmap} (defaults to
   * {@link android.graphics.Bitmap.CompressFormat#JPEG}).
   */
  private final Bitmap.CompressFormat format;
  /**
   * The quality to use when encoding the given {@link Bitmap} (defaults to 100).
   */
  private final int quality;

  /**
   * uses {@link android.graphics.Bitmap.CompressFormat#JPEG} for compression and
   * a default quality of 100.
   */
  public BitmapTranscoder() {
    this(Bitmap.CompressFormat.JPEG, 100);
  }

  /**
   * quality is passed to Bitmap.compress unchanged, which accepts only 0 to 100; the PNG format
   * ignores it.
   */
  public BitmapTranscoder(@NonNull Bitmap.CompressFormat format, int quality) {
    this.format = format;
    this.quality = quality;
  }

  @Override
  @Nullable
  public Resource transcode(@NonNull Resource resource, @NonNull Options options) {
    // The resource must hold a Bitmap; anything else throws ClassCastException here.
    Bitmap bitmap = (Bitmap) resource.get();
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    bitmap.compress(format, quality, os);
    // compress reads the bitmap before the resource is recycled, so these two steps must stay in
    // this order.
    resource.recycle();
    return new ByteArrayResource(os.toByteArray());
  }
}
