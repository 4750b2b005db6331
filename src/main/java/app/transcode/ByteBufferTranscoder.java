package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import app.buffer.ByteArrayResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * An {@link app.transcode.Transcoder} that converts resources holding a {@link GifDrawable}
 * into byte arrays.
 */
public class ByteBufferTranscoder implements Transcoder {

  @Override
  @Nullable
  public Resource transcode(@NonNull Resource resource, @NonNull Options options) {
    // The resource must hold a GifDrawable; anything else throws ClassCastException here.
    GifDrawable drawable = (GifDrawable) resource.get();
    ByteBuffer byteBuffer = drawable.getBuffer();
    return new ByteArrayResource(ByteBufferUtil.toBytes(byteBuffer));
  }
}
